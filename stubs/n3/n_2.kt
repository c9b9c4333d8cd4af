// Stand-in for DataStoreImpl's writeActor consumeMessage lambda (library-internal).
package n3

class n_2 : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = throw UnsupportedOperationException()
}
