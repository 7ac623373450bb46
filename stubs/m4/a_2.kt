// Shim: shrunk name of androidx.core's Consumer.
package m4

typealias a_2 = androidx.core.util.Consumer<Any?>
