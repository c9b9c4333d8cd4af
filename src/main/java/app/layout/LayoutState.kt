package app.layout

/** The reader screen's layout state, a value ReaderInitLambda keeps for ReaderScreen (which draws nothing). */
class LayoutState
