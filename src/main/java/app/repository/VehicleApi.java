package app.repository;

import com.nordedex.congo.data.model.VehicleModel;
import th.c_2;

import java.util.Map;

/**
 * Every method except observeVehicle takes a c_2 last and returns Object.
 */
public interface VehicleApi {

   Object fetchVehicleInfo(String first, String second, c_2 completion);

   Object fetchModels(String first, String second, c_2 completion);

   Object fetchEngines(String first, String second, c_2 completion);

   /**
    * fetchDtcs and fetchFreezeFrames both put the int first, before the two Strings.
    */
   Object fetchDtcs(int number, String first, String second, c_2 completion);

   Object fetchVin(String id, c_2 completion);

   Object postTelemetry(String id, Map values, c_2 completion);

   Object fetchFreezeFrames(int number, String first, String second, c_2 completion);

   Object fetchTroubleCodes(String first, String second, c_2 completion);

   Object saveVehicle(VehicleModel vehicle, c_2 completion);

   Object deleteVehicle(String id, c_2 completion);

   /**
    * observeVehicle has no c_2 parameter and returns pi.i_2 directly.
    */
   pi.i_2 observeVehicle(String id);

   Object registerVehicle(String first, String second, String third, String fourth, String fifth, c_2 completion);

   Object updateVehicle(VehicleModel vehicle, c_2 completion);

   Object fetchVehicle(String id, c_2 completion);
}
