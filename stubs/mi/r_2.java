// Shim: shrunk name of kotlinx.coroutines.CompletableDeferred (a field type in coroutine frames).
package mi;

public interface r_2 extends kotlinx.coroutines.CompletableDeferred<Object> {
}
