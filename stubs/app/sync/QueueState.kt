// Stand-in for a node type of androidx.concurrent.futures.AbstractResolvableFuture (package-private there); only a
// parameter type of the abstract atomic helpers.
package app.sync

class QueueState
