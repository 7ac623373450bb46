/*
 * Declares maintenance storage as suspending calls. Each method takes a Continuation last and
 * returns Object, which by Kotlin convention is either the result or the suspension marker.
 */
package app.repository;

import com.nordedex.congo.data.model.MaintenanceRecord;
import com.nordedex.congo.data.model.OilData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MaintenanceRepository {
   Object deleteByIds(List<String> ids, Continuation continuation);
   Object getLastMaintenanceMileage(String userId, String vin, String maintenanceType, Continuation continuation);
   /**
    * limit comes first here but after vin in getMaintenanceForVin, so call sites must not mix the
    * two orders.
    */
   Object getMaintenanceForVehicle(int limit, String userId, String vin, Continuation<? super List<MaintenanceRecord>> continuation);
   Object getMaintenanceForVin(String vin, int limit, Continuation continuation);
   Object getVehicleModel(String vin, Continuation continuation);
   Object saveMaintenance(MaintenanceRecord record, Continuation continuation);
   Object saveOilData(OilData oilData, Continuation continuation);
}
