// Join: app.compose.Composer is the readable stand-in name for androidx.compose.runtime.Composer.
package app.compose

typealias Composer = androidx.compose.runtime.Composer
