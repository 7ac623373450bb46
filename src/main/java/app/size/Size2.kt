/*
 * Width and height pair of coil dimensions, printed as "Size(...)"; UNDEFINED puts the undefined
 * dimension on both axes.
 */
package app.size

import coil.size.Dimension as ScreenComposables

data class Size2(
    val width: ScreenComposables,
    val height: ScreenComposables,
) {

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        val UNDEFINED = Size2(UNDEFINED_DIMENSION, UNDEFINED_DIMENSION)
    }
}
