// Shim: AndroidImageBitmap.bitmap (internal in Compose UI) for the app's copy of Compose's BitmapPainter,
// which names the public ImageBitmap: the Android bitmap behind it.
package painter

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap

internal val ImageBitmap.bitmap: Bitmap get() = asAndroidBitmap()
