// Shim: shrunk name of coil's EventListener.
package p7

typealias f_2 = coil.EventListener
