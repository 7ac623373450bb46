// Shim: the name the app's copy of coil's mappers (app/uri/UriMapper) gives coil's Options.
package state

typealias PriceViewModel = coil.request.Options
