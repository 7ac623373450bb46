/*
 * Declares vehicle data operations in the coroutine calling convention: an Object return is either
 * the finished value or COROUTINE_SUSPENDED. After COROUTINE_SUSPENDED, the Continuation is later
 * resumed with the type named in its generic argument.
 */
package app.repository;

import com.nordedex.congo.data.model.VehicleModel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.Map;

/**
 * Every method except observeVehicle takes a Continuation last and returns Object.
 */
public interface VehicleApi {

   Object fetchVehicleInfo(String first, String second, Continuation<? super kotlin.Unit> completion);

   Object fetchModels(String first, String second, Continuation<? super VehicleModel> completion);

   Object fetchEngines(String first, String second, Continuation<? super kotlin.Unit> completion);

   /**
    * This resumes with a Boolean, and the int comes before the two strings, unlike the string-only
    * fetch methods.
    */
   Object fetchDtcs(int number, String first, String second, Continuation<? super Boolean> completion);

   Object fetchVin(String id, Continuation<? super VehicleModel> completion);

   Object postTelemetry(String id, Map<String, Object> values, Continuation<? super kotlin.Unit> completion);

   Object fetchFreezeFrames(int number, String first, String second, Continuation<? super Boolean> completion);

   Object fetchTroubleCodes(String first, String second, Continuation<? super VehicleModel> completion);

   Object saveVehicle(VehicleModel vehicle, Continuation<? super String> completion);

   /**
    * This resumes with a List<VehicleModel> for a single id.
    */
   Object deleteVehicle(String id, Continuation<? super List<VehicleModel>> completion);

   /**
    * observeVehicle has no Continuation parameter and returns Flow directly.
    */
   Flow<List<VehicleModel>> observeVehicle(String id);

   /**
    * This takes five strings and resumes with an x8.IdentityUpdateResult.
    */
   Object registerVehicle(String first, String second, String third, String fourth, String fifth, Continuation<? super x8.IdentityUpdateResult> completion);

   Object updateVehicle(VehicleModel vehicle, Continuation<? super String> completion);

   /**
    * This resumes with an Integer.
    */
   Object fetchVehicle(String id, Continuation<? super Integer> completion);

   /**
    * This takes a vehicle id and a uid and resumes with Unit.
    */
   Object archiveVehicle(String vehicleId, String uid, Continuation<? super kotlin.Unit> completion);
}
