/*
 * Gson TypeToken that captures a String-keyed map of String-keyed maps of Integer lists for
 * deserialization.
 */
package com.nordedex.congo.data.local;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class VehicleDataService$loadVehicleData$type$1 extends TypeToken<Map<String, ? extends Map<String, ? extends List<? extends Integer>>>> {
}
