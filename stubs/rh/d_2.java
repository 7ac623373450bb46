// Shim: shrunk name of kotlin.coroutines.Continuation (a type in the app's coroutine frames).
package rh;

public interface d_2<T> extends kotlin.coroutines.Continuation<T> {
}
