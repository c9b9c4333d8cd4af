// Join: the minified name h6.r_2 stands for kotlin.jvm.internal.Ref.BooleanRef.
package h6

typealias r_2 = kotlin.jvm.internal.Ref.BooleanRef
