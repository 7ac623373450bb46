// Stand-in: shrunk name of CameraX's QuirkSettings (CameraX is not served here): the default switch and the forced sets.
package d0

class g1_2(
    @JvmField val defaultEnabled: Boolean,
    @JvmField val forceEnabled: Set<Class<*>>,
    @JvmField val forceDisabled: Set<Class<*>>,
)
