// Shim: shrunk name e8.d_2, coil's Precision.
package e8

typealias d_2 = coil.size.Precision
