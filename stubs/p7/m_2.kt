// Shim: shrunk name p7.m_2, coil's image helpers: b the image as a drawable, c a drawable as an image
// (in coil 2 both are the drawable itself), d a request extra read through its d8.h_2 key.
package p7

import android.content.res.Resources
import android.graphics.drawable.Drawable

object m_2 {
    @JvmStatic fun b(image: Drawable, resources: Resources): Drawable = image
    @JvmStatic fun c(drawable: Drawable): Drawable = drawable
    @JvmStatic fun d(request: coil.request.ImageRequest, key: (coil.request.ImageRequest) -> Any): Any = key(request)
}
