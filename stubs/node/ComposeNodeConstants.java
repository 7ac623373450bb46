// Shim: semantic alias node.ComposeNodeConstants = ComposeUiNode.Companion's node constructor and setters
// (as s2.j; ComposeUiNode is published-internal, so this shim is Java).
package node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeNodeConstants {
    private ComposeNodeConstants() {}

    public static final Function0<ComposeUiNode> nodeFactory = s2.j.b;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = s2.j.f;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setCompositionLocalMap = s2.j.e;
    public static final Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = s2.j.g;
}
