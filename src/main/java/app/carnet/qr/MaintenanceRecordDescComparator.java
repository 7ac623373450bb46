package app.carnet.qr;

import com.nordedex.congo.data.model.MaintenanceRecord;

import java.util.Comparator;

import app.work.a0_2;

/**
 * Both operands are cast, so comparing anything but MaintenanceRecord throws ClassCastException.
 */
public final class MaintenanceRecordDescComparator implements Comparator {
    // Compares by getDoneAt() with the operands swapped, giving reverse order.
    @Override
    public final int compare(Object obj, Object obj2) {
        return a0_2.n(((MaintenanceRecord) obj2).getDoneAt(), ((MaintenanceRecord) obj).getDoneAt());
    }
}
