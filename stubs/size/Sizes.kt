// Shim: the names the app's copy of coil's utils (app/imaging2/ImageUtils) gives coil's Dimension.Pixels
// and Scale.
package size

typealias PixelSize = coil.size.Dimension.Pixels
typealias ScaleMode = coil.size.Scale
