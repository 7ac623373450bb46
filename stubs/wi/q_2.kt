// Shim: shrunk name of okhttp3.Headers.
package wi

typealias q_2 = okhttp3.Headers
