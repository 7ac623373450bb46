// Shim: shrunk name of kotlinx.coroutines.sync.Mutex (a saved-lock field type in coroutine frames).
package ui;

public interface c_2 extends kotlinx.coroutines.sync.Mutex {
}
