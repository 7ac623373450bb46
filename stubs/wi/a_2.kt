// Shim: shrunk name of okhttp3.Protocol.
package wi

typealias a_2 = okhttp3.Protocol
