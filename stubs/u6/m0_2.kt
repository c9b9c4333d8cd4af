// Join: the minified name u6.m0_2 stands for kotlinx.coroutines.flow.StateFlowImpl, whose public face is
// kotlinx.coroutines.flow.MutableStateFlow.
package u6

typealias m0_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
