// Shim: shrunk name m8.a_2, coil's ImageLoader.
package m8

typealias a_2 = coil.ImageLoader
