// Join: app.flow.FlowInput is the readable stand-in name for androidx.compose.ui.input.pointer.PointerEventPass.
package app.flow

typealias FlowInput = androidx.compose.ui.input.pointer.PointerEventPass
