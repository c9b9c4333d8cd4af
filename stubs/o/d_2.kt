// Stand-in for an R8-merged static holder (string-concatenation outline and Compose helpers).
package o

object d_2 {
    @JvmStatic fun z(prefix: String?, value: Any?, suffix: String?): String = prefix + value + suffix
}
