// Shim: shrunk name of kotlinx.coroutines' ProducerScope (the scope of a callbackFlow/produce block).
package oi

typealias q_2 = kotlinx.coroutines.channels.ProducerScope<*>
