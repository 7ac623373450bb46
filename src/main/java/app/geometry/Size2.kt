/*
 * Pairs a Coil width and height dimension, and prints itself as Size(...).
 */
package app.geometry

import coil.size.Dimension

data class Size2(val width: Dimension, val height: Dimension) {

    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * DEFAULT leaves both dimensions Undefined.
         */
        val DEFAULT = Size2(width = Dimension.Undefined, height = Dimension.Undefined)
    }
}
