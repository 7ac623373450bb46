// Stand-in: Compose foundation's lazy-layout pinnable item (not public, no public type has its pin count);
// only its pin count and release(), which app.ui.EffectDisposer's dispose reads and calls.
package layoutstate;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class PinnableItem {
    public final MutableIntState pinsCount = SnapshotIntStateKt.mutableIntStateOf(0);

    public void release() {
        pinsCount.setIntValue(pinsCount.getIntValue() - 1);
    }
}
