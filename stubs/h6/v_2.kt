// Join: the minified name h6.v_2 stands for kotlin.jvm.internal.Ref.ObjectRef.
package h6

typealias v_2 = kotlin.jvm.internal.Ref.ObjectRef<Any?>
