// Shim: shrunk names of coil's Size, Scale and Dimension (Dimension.UNDEFINED is coil's Dimension.Undefined).
package app.size

typealias Size = coil.size.Size
typealias Scale = coil.size.Scale

object Dimension {
    @JvmField val UNDEFINED: coil.size.Dimension = coil.size.Dimension.Undefined
}
