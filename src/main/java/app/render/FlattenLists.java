/*
 * Supplier used by LayerState's lazy fields. Kind 0 reads pending and any other kind reads queued.
 * Each element must be a Function0 returning an Iterable; its result is passed, along with a new
 * output list, to w_2.e0 in list order. The source field is then overwritten with y_2.a, so the
 * suppliers run once per pass.
 */
package app.render;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oh.w_2;
import oh.y_2;

public final class FlattenLists implements Function0 {
    public final LayerState state;
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LayerState layerState = this.state;
                List list = layerState.pending;
                ArrayList arrayList = new ArrayList();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    w_2.e0((Iterable) ((Function0) list.get(i)).invoke(), (Collection) arrayList);
                }
                // The field is reset only after the loop; if a supplier throws, pending keeps its
                // old contents.
                layerState.pending = y_2.a;
                return arrayList;
            default:
                LayerState layerState2 = this.state;
                List list2 = layerState2.queued;
                ArrayList arrayList2 = new ArrayList();
                int size2 = list2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    w_2.e0((Iterable) ((Function0) list2.get(i2)).invoke(), (Collection) arrayList2);
                }
                layerState2.queued = y_2.a;
                return arrayList2;
        }
    }

    public FlattenLists(LayerState layerState, int i) {
        this.kind = i;
        this.state = layerState;
    }
}
