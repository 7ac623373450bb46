// Shim: shrunk name d8.f_2, coil's ImageRequest.
package d8

typealias f_2 = coil.request.ImageRequest
