// Shim: l2.c_2.D and l2.c_2.O are coil's ImageDecoder helpers moved out by the shrinker, re-implemented on
// coil 2 from the call site; l2.c_2.v is AppCompatResources.getDrawable; l2.c_2.z the getter of material's
// Icons.Filled.ShoppingCart (the shop's cart and part-sourcing icon).
@file:Suppress("FunctionName")

package l2

import android.graphics.ImageDecoder
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import coil.decode.AssetMetadata
import coil.decode.ImageSource
import coil.decode.ResourceMetadata
import coil.request.Options

object c_2 {
    @JvmStatic fun z(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.ShoppingCart

    /** The source as is: rewriting GIF frame delays belongs to coil-gif, which is not served. */
    @JvmStatic fun D(source: ImageSource, enforceMinimumFrameDelay: Boolean): ImageSource = source

    /** An ImageDecoder source read straight from the file, asset or own resource behind [source], or null. */
    @JvmStatic fun O(source: ImageSource, options: Options, animated: Boolean): ImageDecoder.Source? {
        val file = source.fileOrNull()
        if (file != null) return ImageDecoder.createSource(file.toFile())
        val metadata = source.metadata
        if (metadata is AssetMetadata) return ImageDecoder.createSource(options.context.assets, metadata.filePath)
        if (metadata is ResourceMetadata && metadata.packageName == options.context.packageName) {
            return ImageDecoder.createSource(options.context.resources, metadata.resId)
        }
        return null
    }

    /** AppCompatResources.getDrawable(context, resId) */
    @JvmStatic fun v(context: android.content.Context, resId: Int): android.graphics.drawable.Drawable? =
        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId)
}
