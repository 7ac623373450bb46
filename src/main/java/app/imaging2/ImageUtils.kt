/*
 * Image helpers: bitmap config constants, quiet closing, MIME lookup by URL extension, asset-URI
 * detection and a size-based priority.
 */
package app.imaging2

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import media.SizeValue
import size.PixelSize
import size.ScaleMode
import values.StringValues
import java.io.Closeable

object ImageUtils {
  val SUPPORTED_CONFIGS = arrayOf(
    Bitmap.Config.ARGB_8888,
    Bitmap.Config.RGBA_F16,
  )

  val HARDWARE_CONFIG = Bitmap.Config.HARDWARE

  val EMPTY_STRING_SET = StringValues(ArrayList<String>(20).toTypedArray())

  fun Closeable.closeQuietly() {
    try {
      close()
    } catch (e: RuntimeException) {
      // Unchecked exceptions still propagate; only checked ones thrown by close are swallowed.
      throw e
    } catch (_: Exception) {
    }
  }

  fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
    if (url.isNullOrBlank()) return null
    // Fragment and query are cut first, then the last path segment's extension is taken:
    // "dir/photo.jpg?v=2#top" gives "jpg", and a name without a dot yields an empty extension.
    val extension = url.substringBefore('#').substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
    return getMimeTypeFromExtension(extension)
  }

  fun Uri.isAndroidAssetUri(): Boolean =
    scheme == "file" && pathSegments.firstOrNull() == "android_asset"

  /**
   * Pixel sizes rank by px; otherwise ordinal 0 ranks lowest, ordinal 1 ranks highest, and any
   * other ordinal throws.
   */
  fun resolvePriority(request: SizeValue, order: ScaleMode): Int {
    return when {
      request is PixelSize -> request.px
      order.ordinal == 0 -> Int.MIN_VALUE
      order.ordinal == 1 -> Int.MAX_VALUE
      else -> throw NoWhenBranchMatchedException()
    }
  }

}
