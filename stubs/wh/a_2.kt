// Shim: shrunk name of the stdlib's ReflectSdkVersion: a holds Android's SDK_INT read reflectively, or null off Android.
package wh

object a_2 {
    @JvmField
    val a: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
