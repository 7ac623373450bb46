// Shim: shrunk name of androidx.lifecycle.LifecycleObserver.
package androidx.lifecycle

typealias u_2 = LifecycleObserver
