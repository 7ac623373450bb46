/*
 * Sizes images as a square whose side is the display's longer edge in pixels, read from the
 * context's resources on each call. Equality and hash depend only on the context, so resolvers
 * built on the same context compare equal.
 */
package app.size

import android.content.Context
import kotlin.math.max

class ScreenSizeResolver(
    val context: Context,
) : SizeResolver {

    override suspend fun size(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // A 1080 x 2400 display gives 2400 for both sides, so rotation does not change the result.
        val max = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = PixelDimension(max)
        return Size2(
            width = dimension,
            height = dimension,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()

}
