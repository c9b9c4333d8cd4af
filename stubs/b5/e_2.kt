// Join: the minified name b5.e_2 stands for kotlin.NoWhenBranchMatchedException (R8 merged
// kotlin.KotlinNothingValueException, the other plain RuntimeException compiled code throws, into the same class).
package b5

typealias e_2 = kotlin.NoWhenBranchMatchedException
