// Stand-in: CameraX's device quirk registry (CameraX is not served); no quirk is registered.
package quirks

object DeviceQuirkRegistry {
    @JvmField val quirks = Registry()

    class Registry {
        fun get(type: Class<*>): Any? = null
    }
}
