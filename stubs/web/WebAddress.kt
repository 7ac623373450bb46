// Shim: the name the app's copy of coil's HttpUrlMapper gives okhttp's HttpUrl.
package web

typealias WebAddress = okhttp3.HttpUrl
