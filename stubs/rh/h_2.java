// Shim: shrunk name of kotlin.coroutines.CoroutineContext.Key (the key type a context element names).
package rh;

public interface h_2<E extends kotlin.coroutines.CoroutineContext.Element> extends kotlin.coroutines.CoroutineContext.Key<E> {
}
