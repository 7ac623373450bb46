// Shim: shrunk name of Guava's ListenableFuture, as the app names it without a type argument.
package pc

typealias d_2 = com.google.common.util.concurrent.ListenableFuture<Any?>
