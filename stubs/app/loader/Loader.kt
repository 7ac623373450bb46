// Shim: shrunk name of coil's ImageLoader.
package app.loader

typealias Loader = coil.ImageLoader
