// Shim: coil's ImageSource and DataSource as the app's copy of coil's SourceResult names them.
package app.source

typealias FetchSource = coil.decode.ImageSource
typealias DataSource = coil.decode.DataSource
