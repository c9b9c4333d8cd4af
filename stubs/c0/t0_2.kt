// Join: the minified name c0.t0_2 stands for app.coroutines.ReaderSuspendLambda (the same merged suspend-lambda class;
// CoroutineBlock builds its cases 15 and 18 under this name).
package c0

typealias t0_2 = app.coroutines.ReaderSuspendLambda
