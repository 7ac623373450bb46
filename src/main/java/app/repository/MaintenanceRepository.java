package app.repository;

import com.nordedex.congo.data.model.MaintenanceRecord;
import com.nordedex.congo.data.model.OilData;

import java.util.List;

import th.c_2;

/**
 * Every method suspends: it takes a continuation and returns either its result or the suspension
 * marker, hence the Object type.
 */
public interface MaintenanceRepository {
   Object deleteByIds(List ids, c_2 continuation);
   Object getLastMaintenanceMileage(String userId, String vin, String maintenanceType, c_2 continuation);
   Object getMaintenanceForVehicle(int limit, String userId, String vin, c_2 continuation);
   Object getMaintenanceForVin(String vin, int limit, c_2 continuation);
   Object getVehicleModel(String vin, c_2 continuation);
   Object saveMaintenance(MaintenanceRecord record, c_2 continuation);
   Object saveOilData(OilData oilData, c_2 continuation);
}
