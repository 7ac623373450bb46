// Shim: shrunk name kg.i1_2, kotlinx.coroutines' CoroutineDispatcher.
package kg

typealias i1_2 = kotlinx.coroutines.CoroutineDispatcher
