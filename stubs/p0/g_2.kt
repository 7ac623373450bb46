// Stand-in: shrunk name of CameraX's immutable image info (a transform, b tag bundle, c timestamp); CameraX is not served.
package p0

class g_2(@JvmField val a: Any?, @JvmField val b: app.camera.TagBundle, @JvmField val c: Long)
