/*
 * Composable body for revenue statistics, with mode picking one of two contents from the same
 * RevenueStats. Mode 0 turns the monthly revenue values into Integers and passes them to
 * ChartSection together with the localized no-data text. Any other mode shows the estimated leads
 * count and then its localized caption. Both branches run the Compose skip check before emitting
 * anything.
 */
package admin.ui;

import androidx.compose.runtime.Composer;

import com.nordedex.congo.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsContent implements Function2 {
    public final int mode;
    public final RevenueStats stats;

    public StatsContent(RevenueStats revenueStats, int mode) {
        this.mode = mode;
        this.stats = revenueStats;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The changed flags masked with 11 equal 2 only when the inputs are unchanged. If
                // the composer can also skip, the group is skipped and nothing is emitted.
                if ((((Number) obj2).intValue() & 11) != 2 || !composer.getSkipping()) {
                    Iterable iterable = (Iterable) this.stats.monthlyRevenue6;
                    ArrayList arrayList = new ArrayList(oh.s_2.Z(iterable));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        // Each Long is narrowed by an int cast to fit ChartSection's list of
                        // integers.
                        arrayList.add(Integer.valueOf((int) ((Number) it.next()).longValue()));
                    }
                    AdminScreensKt.ChartSection(arrayList, e0.d_2.P(R.string.admin_no_data_available, 0, composer), composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) != 2 || !composer2.getSkipping()) {
                    // The leads count is shown in bannerColor with a size built from 28, and the
                    // caption follows in labelColor with a size built from 12.
                    u1.ea_2.b(String.valueOf(this.stats.leadsEstimated), null, AdminScreensKt.bannerColor, b0.d_2.B(28), null, f3.v_2.p, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 200064, 0, 131026);
                    u1.ea_2.b(e0.d_2.P(R.string.admin_leads_estimate, 0, composer2), null, AdminScreensKt.labelColor, b0.d_2.B(12), null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 3456, 0, 131058);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
