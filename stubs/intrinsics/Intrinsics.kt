// Join object: intrinsics.Intrinsics is the readable stand-in name for kotlin.jvm.internal.Intrinsics.
package intrinsics

object Intrinsics {
    @JvmStatic fun checkNotNullParameter(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
