package app.repository;

import com.nordedex.congo.data.model.VehicleModel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.Map;

/**
 * Every method except observeVehicle takes a Continuation last and returns Object.
 */
public interface VehicleApi {

   Object fetchVehicleInfo(String first, String second, Continuation completion);

   Object fetchModels(String first, String second, Continuation completion);

   Object fetchEngines(String first, String second, Continuation completion);

   /**
    * fetchDtcs and fetchFreezeFrames both put the int first, before the two Strings.
    */
   Object fetchDtcs(int number, String first, String second, Continuation completion);

   Object fetchVin(String id, Continuation completion);

   Object postTelemetry(String id, Map values, Continuation completion);

   Object fetchFreezeFrames(int number, String first, String second, Continuation completion);

   Object fetchTroubleCodes(String first, String second, Continuation completion);

   Object saveVehicle(VehicleModel vehicle, Continuation completion);

   Object deleteVehicle(String id, Continuation completion);

   /**
    * observeVehicle has no Continuation parameter and returns Flow directly.
    */
   Flow observeVehicle(String id);

   Object registerVehicle(String first, String second, String third, String fourth, String fifth, Continuation completion);

   Object updateVehicle(VehicleModel vehicle, Continuation completion);

   Object fetchVehicle(String id, Continuation completion);
}
