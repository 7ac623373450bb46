// Shim: shrunk name defaults.ScreenDefaults, a class whose static field the shrunk code reads only to run its
// initialiser (the value is never used); nothing of it is named elsewhere, so the field is a plain 0.
package defaults

object ScreenDefaults {
    @JvmField val defaultFlags: Int = 0
}
