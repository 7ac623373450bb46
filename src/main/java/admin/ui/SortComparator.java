/*
 * Orders admin rows by one integer key chosen by mode, and always hands the helper the second
 * argument's key before the first's.
 */
package admin.ui;

import java.util.Comparator;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    // Every mode sorts in descending order.
    @Override
    public final int compare(Object obj, Object obj2) {
        // Mode 0 reads DtcRow usage, mode 1 a Triple's third value, modes 2 and 3 a Map.Entry
        // value, and any other mode VehicleFleetRow count. An element of any other type throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                return m6.a0_2.n(((DtcRow) obj2).usage, ((DtcRow) obj).usage);
            case 1:
                return m6.a0_2.n((Integer) ((kotlin.Triple) obj2).getThird(), (Integer) ((kotlin.Triple) obj).getThird());
            case 2:
                return m6.a0_2.n((Integer) ((Map.Entry) obj2).getValue(), (Integer) ((Map.Entry) obj).getValue());
            case 3:
                return m6.a0_2.n((Integer) ((Map.Entry) obj2).getValue(), (Integer) ((Map.Entry) obj).getValue());
            default:
                return m6.a0_2.n(((VehicleFleetRow) obj2).count, ((VehicleFleetRow) obj).count);
        }
    }
}
