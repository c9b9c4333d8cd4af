// Join: app.flow.FlowCollector is the readable stand-in name for kotlinx.coroutines.flow.FlowCollector.
package app.flow

typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
