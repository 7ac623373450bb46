// Shim: shrunk name of coil's Size.
package e8

typealias h_2 = coil.size.Size
