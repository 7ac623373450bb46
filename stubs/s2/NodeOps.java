// Shim: semantic alias s2.NodeOps = ComposeUiNode.Companion's node constructor and setters (as s2.j).
package s2;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NodeOps {
    private NodeOps() {}

    public static final Function0<ComposeUiNode> constructor = j.b;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setCompositionLocalMap = j.e;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = j.f;
    public static final Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = j.g;
}
