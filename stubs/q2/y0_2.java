// Shim: shrunk name q2.y0_2; h is LayoutKt.modifierMaterializerOf(modifier) (published internal, so called from Java).
package q2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class y0_2 {
    private y0_2() {}

    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> h(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }
}
