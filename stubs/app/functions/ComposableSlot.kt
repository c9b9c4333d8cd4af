// Join: app.functions.ComposableSlot is the readable stand-in name for kotlin.jvm.functions.Function2 (an effect or
// suspend block).
package app.functions

typealias ComposableSlot = Function2<Any?, Any?, Any?>
