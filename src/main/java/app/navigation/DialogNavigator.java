package app.navigation;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Iterator;
import java.util.List;

import r5.e0_2;
import r5.n0_2;
import r5.o0_2;
import r5.w_2;

@n0_2("dialog")
@StabilityInferred(parameters = 0)
public final class DialogNavigator extends o0_2 {
    @Override
    public final w_2 a() {
        // The default destination shows the shared navHostContent lambda.
        return new DialogDestination(this, NavigationComposables.navHostContent);
    }

    @Override
    public final void d(List entries, e0_2 options) {
        // Entries are passed to b().f one at a time, in list order. The options are not read.
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            b().f((r5.k) it.next());
        }
    }

    @Override
    public final void e(r5.k popUpTo, boolean saveState) {
        b().e(popUpTo, saveState);
        // The index comes from the list as it stands after b().e has run.
        int popUpToIndex = oh.q_2.x0((Iterable) b().f.a.getValue(), popUpTo);
        int i = 0;
        // Every entry above the popped one is marked as finished.
        for (Object next : (Iterable) b().f.a.getValue()) {
            int nextIndex = i + 1;
            // i only goes negative if the counter overflows, and then this throws.
            if (i < 0) {
                oh.r_2.Y();
                throw null;
            }
            r5.k entry = (r5.k) next;
            // Entries at or below popUpToIndex are left untouched.
            if (i > popUpToIndex) {
                b().b(entry);
            }
            i = nextIndex;
        }
    }
}
