// Shim: shrunk name d8.m_2, coil's Options: b its size, c its scale, d its precision (coil 2 keeps it as
// allowInexactSize).
package d8

class m_2(@JvmField val options: coil.request.Options) {
    @JvmField val b: coil.size.Size = options.size
    @JvmField val c: coil.size.Scale = options.scale
    @JvmField val d: coil.size.Precision = if (options.allowInexactSize) coil.size.Precision.INEXACT else coil.size.Precision.EXACT
}
