// Shim: shrunk name of kotlin.Pair (Java files name kotlin.Pair itself).
package nh

typealias h_2<A, B> = Pair<A, B>
