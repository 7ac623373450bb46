// Shim: shrunk name of kotlinx.coroutines.sync.Mutex as a saved guard field type in coroutine frames.
package ui;

public interface a_2 extends kotlinx.coroutines.sync.Mutex {
}
