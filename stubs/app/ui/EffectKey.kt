// Join: app.ui.EffectKey is the readable stand-in name for androidx.compose.foundation.interaction.InteractionSource.
package app.ui

typealias EffectKey = androidx.compose.foundation.interaction.InteractionSource
