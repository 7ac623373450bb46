// Shim: shrunk names of coil's ImageRequest, Options, CachePolicy and ErrorResult.
package app.request

typealias ImageRequest = coil.request.ImageRequest
typealias Options = coil.request.Options
typealias CachePolicy = coil.request.CachePolicy
typealias ErrorResult = coil.request.ErrorResult
