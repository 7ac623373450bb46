// Shim: coil's SizeResolver and Dimension.Pixels as the app's copies of coil's size classes name them
// (their Size is the app's own app.size.Size2, over coil's Dimension).
package app.size

interface SizeResolver {
    suspend fun size(): Size2
}

typealias PixelDimension = coil.size.Dimension.Pixels

/** Dimension.Undefined */
val UNDEFINED_DIMENSION: coil.size.Dimension = coil.size.Dimension.Undefined
