// Stand-in for kotlin's JDK7PlatformImplementations.ReflectSdkVersion (library internal): a is the Android SDK level.
package c6

object a_2 {
    @JvmField val a: Int? = android.os.Build.VERSION.SDK_INT
}
