// Shim: shrunk name p7.f_2, coil's EventListener.
package p7

typealias f_2 = coil.EventListener
