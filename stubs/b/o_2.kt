// Join: the minified name b.o_2 stands for androidx.activity.ComponentActivity.
package b

typealias o_2 = androidx.activity.ComponentActivity
