// Stand-in for an R8 string-concatenation outline helper (no library API): plain string building.
package androidx.datastore.preferences.protobuf
// (kotlin.Any is spelled out: this package holds a protobuf class named Any.)

object m0_2 {
    @JvmStatic fun A(a: String?, b: kotlin.Any?, c: String?, d: kotlin.Any?, e: String?): StringBuilder =
        StringBuilder().append(a).append(b).append(c).append(d).append(e)
    @JvmStatic fun x(builder: StringBuilder, value: kotlin.Any?, suffix: String?): String =
        builder.append(value).append(suffix).toString()
    @JvmStatic fun t(prefix: String?, value: Int): String = prefix + value
    @JvmStatic fun r(first: Int, second: Int, firstLabel: String?, secondLabel: String?): String =
        firstLabel + first + secondLabel + second
}
