// Join: the minified name u5.f_2 stands for kotlin.collections.AbstractMutableList (the base of stdlib's ListBuilder).
package u5

typealias f_2 = kotlin.collections.AbstractMutableList<*>
