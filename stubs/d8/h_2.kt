// Shim: shrunk name d8.h_2, coil's request extras: a the transformations, f whether a drawable may be
// turned into a bitmap (read through p7.m_2.d), a(options) the options' bitmap config.
package d8

object h_2 {
    @JvmField val a: (coil.request.ImageRequest) -> Any = { it.transformations }
    @JvmField val f: (coil.request.ImageRequest) -> Any = { it.allowConversionToBitmap }

    @JvmStatic fun a(options: m_2): android.graphics.Bitmap.Config = options.options.config
}
