// Shim: the name the app's copy of coil's utils (app/imaging2/ImageUtils) gives coil's Dimension.
package media

typealias SizeValue = coil.size.Dimension
