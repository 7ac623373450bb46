// Stand-in: shrunk name v7.a_2, coil's image loading result (internal there): a the image, b whether it
// was sampled, c its data source, d its disk cache key.
package v7

import android.graphics.drawable.Drawable

class a_2(@JvmField val a: Drawable, @JvmField val b: Boolean, @JvmField val c: coil.decode.DataSource, @JvmField val d: String?)
