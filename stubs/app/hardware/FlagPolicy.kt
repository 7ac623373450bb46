// Shim: coil's ImmutableHardwareBitmapService (a fixed answer).
package app.hardware

import app.imageutil.HardwarePolicy
import coil.size.Size

/**
 * kind is ignored; coil's ImmutableHardwareBitmapService takes only the allow flag.
 */
class FlagPolicy(private val allow: Boolean, private val kind: Int) : HardwarePolicy {
    override fun allowsHardware(size: Size): Boolean = allow
    override fun allowsHardwareOnWorker(): Boolean = allow
}
