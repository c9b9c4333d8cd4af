// Stand-in for an R8 string-concatenation outline helper (no library API): plain string building.
package androidx.datastore.preferences.protobuf

object m0_2 {
    @JvmStatic fun t(prefix: String?, value: Int): String = prefix + value
    @JvmStatic fun r(first: Int, second: Int, firstLabel: String?, secondLabel: String?): String =
        firstLabel + first + secondLabel + second
}
