// Shim: shrunk name of androidx.lifecycle.MutableLiveData.
package androidx.lifecycle

typealias f0_2 = MutableLiveData<Any?>
