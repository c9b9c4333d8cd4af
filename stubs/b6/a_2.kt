// Stand-in for kotlin's PlatformImplementations.ReflectThrowable (library internal): a is Throwable.addSuppressed, looked
// up reflectively, or null where the platform lacks it.
package b6

import java.lang.reflect.Method

object a_2 {
    @JvmField val a: Method? = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.size == 1 }
}
