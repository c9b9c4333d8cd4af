// Stand-in for AnchoredDragFinishedSignal (library-internal): the cancellation that ends a restartable drag.
package l0

import java.util.concurrent.CancellationException

class d_2 : CancellationException()
