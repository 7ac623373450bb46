// Shim: semantic alias nh.UnitResult.INSTANCE = kotlin.Unit (the value a lowered lambda returns).
package nh

object UnitResult {
    @JvmField val INSTANCE: Unit = Unit
}
