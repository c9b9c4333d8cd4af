// Join: base.UnitValue.Value is kotlin.Unit (Unit.INSTANCE).
package base

class UnitValue private constructor() {
    companion object {
        @JvmField val Value: Unit = Unit
    }
}
