// Shim: semantic alias q2.LayoutMaterializer.materializerOf = LayoutKt.modifierMaterializerOf (as q2.y0_2.h).
package q2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class LayoutMaterializer {
    private LayoutMaterializer() {}

    /**
     * Same call as y0_2.h.
     */
    public static ComposableLambda materializerOf(Modifier modifier) {
        return y0_2.h(modifier);
    }
}
