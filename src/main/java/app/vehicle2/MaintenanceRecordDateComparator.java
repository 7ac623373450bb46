package app.vehicle2;

import com.nordedex.congo.data.model.MaintenanceRecord;

import java.util.Comparator;

// Orders maintenance records by completion date, newest first.
public final class MaintenanceRecordDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Swapping the two records here reverses the order. Swapping them back would flip the
        // sort.
        return m6.a0_2.n(((MaintenanceRecord) obj2).getDoneAt(), ((MaintenanceRecord) obj).getDoneAt());
    }
}
