// Shim: q7.v_2 is coil's header listener for ImageDecoder (a merged lambda, kind 1 the decoder's): it scales
// the output down to the request's size and records in isSampled that it did.
package q7

import android.graphics.ImageDecoder
import coil.decode.DecodeUtils
import coil.size.Dimension
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class v_2(private val decoder: t7.d_2, private val isSampled: Ref.BooleanRef, private val kind: Int) :
    ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(imageDecoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        val options = decoder.b
        val srcWidth = info.size.width
        val srcHeight = info.size.height
        val dstWidth = (options.size.width as? Dimension.Pixels)?.px ?: srcWidth
        val dstHeight = (options.size.height as? Dimension.Pixels)?.px ?: srcHeight
        if (srcWidth > 0 && srcHeight > 0) {
            val multiplier = DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, options.scale)
            if (multiplier < 1.0) {
                isSampled.element = true
                imageDecoder.setTargetSize((multiplier * srcWidth).roundToInt(), (multiplier * srcHeight).roundToInt())
            }
        }
    }
}
