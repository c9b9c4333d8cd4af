// Stand-in for androidx.compose.ui.input.pointer.AwaitPointerEventScope, whose restricted suspension keeps a plain
// suspend function from calling it: state.currentResult is currentEvent, items its changes, active a change's
// pressed, awaitResult(pass) awaitPointerEvent(pass). Only the called members.
package app.flow

abstract class FlowMachine {
    abstract val state: State

    abstract suspend fun awaitResult(input: FlowInput): Result

    class State(val currentResult: Result)

    class Result(val items: List<Item>)

    class Item(val active: Boolean)
}
