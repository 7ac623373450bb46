// Stand-in: shrunk ML Kit Barcode (ML Kit is not served), one code found by the barcode scanner stand-in;
// a.a() gives its raw value.
package id

class a_2(rawValue: String?) {
    @JvmField val a = RawValue(rawValue)

    class RawValue(private val value: String?) {
        fun a(): String? = value
    }
}
