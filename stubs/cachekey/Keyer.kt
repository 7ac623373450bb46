// Shim: the name the app's coil keyer gives coil's Keyer.
package cachekey

typealias Keyer<T> = coil.key.Keyer<T>
