// Shim: shrunk name of androidx.lifecycle.Lifecycle.
package androidx.lifecycle

typealias p_2 = Lifecycle
