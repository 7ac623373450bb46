/*
 * Orders repository records in one of six ways, chosen by the kind given to the constructor, and
 * hands every comparison to BenefitScreens.compareNullable. Kind 0 compares SortableItem sort keys
 * with obj first. Every other kind passes obj2 first and so sorts in the opposite direction,
 * comparing maintenance done-at dates, scan creation times, service request creation seconds or
 * vehicle active flags.
 */
package app.repository;

import com.nordedex.congo.data.model.MaintenanceRecord;
import com.nordedex.congo.data.model.ScanModel;
import com.nordedex.congo.data.model.ServiceRequestModel;
import com.nordedex.congo.data.model.VehicleModel;
import com.google.firebase.Timestamp;

import app.work.BenefitScreens;

import java.util.Comparator;

public final class RecordComparator implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object obj, Object obj2) {
        Timestamp createdAt;
        Timestamp createdAt2;
        switch (this.kind) {
            case 0:
                return BenefitScreens.compareNullable(((SortableItem) obj).sortKey, ((SortableItem) obj2).sortKey);
            case 1:
                return BenefitScreens.compareNullable(((MaintenanceRecord) obj2).getDoneAt(), ((MaintenanceRecord) obj).getDoneAt());
            case 2:
                return BenefitScreens.compareNullable(((MaintenanceRecord) obj2).getDoneAt(), ((MaintenanceRecord) obj).getDoneAt());
            case 3:
                return BenefitScreens.compareNullable(((ScanModel) obj2).getCreatedAt(), ((ScanModel) obj).getCreatedAt());
            // A missing createdAt counts as 0 seconds. With obj at 100 seconds and obj2 missing,
            // compareNullable receives (0, 100).
            case 4:
                createdAt2 = ((ServiceRequestModel) obj2).getCreatedAt();
                Long valueOf = createdAt2 != null ? createdAt2.getSeconds() : 0L;
                createdAt = ((ServiceRequestModel) obj).getCreatedAt();
                return BenefitScreens.compareNullable(valueOf, createdAt != null ? createdAt.getSeconds() : 0L);
            default:
                return BenefitScreens.compareNullable(((VehicleModel) obj2).isActive(), ((VehicleModel) obj).isActive());
        }
    }

    public RecordComparator(int i) {
        this.kind = i;
    }
}
