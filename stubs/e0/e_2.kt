// Stand-in for foundation's AndroidLegacyPlatformTextInputServiceAdapter (library-internal): i() is
// stylusHandwritingTrigger.
package e0

class e_2 {
    fun i(): Any? = throw UnsupportedOperationException()
}
