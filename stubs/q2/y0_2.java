// Shim: shrunk name q2.y0_2; h is LayoutKt.modifierMaterializerOf(modifier) (published internal, so called from Java),
// typed as the ComposableLambda it is, as the callers hold it.
package q2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;

public final class y0_2 {
    private y0_2() {}

    public static ComposableLambda h(Modifier modifier) {
        return (ComposableLambda) (Object) LayoutKt.modifierMaterializerOf(modifier);
    }
}
