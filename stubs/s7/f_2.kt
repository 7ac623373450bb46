// Shim: shrunk type name of coil's Fetcher.Factory.
package s7

typealias f_2 = coil.fetch.Fetcher.Factory<*>
