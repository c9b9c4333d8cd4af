// Join: app.core.AppContext is the readable stand-in name for android.content.Context.
package app.core

typealias AppContext = android.content.Context
