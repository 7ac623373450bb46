// Shim: shrunk name of kotlinx.coroutines.sync.Mutex as a saved guard field type in coroutine frames;
// its static d(modifier, composer, changed) is foundation-layout's Spacer (as di.a_2.d).
package ui;

public interface a_2 extends kotlinx.coroutines.sync.Mutex {
    static void d(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, int changed) {
        di.a_2.INSTANCE.spacerWithComposer(modifier, composer, changed);
    }
}
