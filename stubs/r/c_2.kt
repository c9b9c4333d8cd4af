// Stand-in for a foundation gesture handler lambda (library-internal).
package r

class c_2(id: Int, handler: Any?)
