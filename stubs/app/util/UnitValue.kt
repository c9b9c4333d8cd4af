// Join: app.util.UnitValue.INSTANCE is kotlin.Unit (Unit.INSTANCE).
package app.util

class UnitValue private constructor() {
    companion object {
        @JvmField val INSTANCE: Unit = Unit
    }
}
