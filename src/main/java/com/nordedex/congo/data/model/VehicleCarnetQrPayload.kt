/*
 * Turns a vehicle carnet payload into JSON text and back through one shared Gson instance, writing
 * schemaVersion under the key "v".
 */
package com.nordedex.congo.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Compact JSON payload of a vehicle's carnet, serialized with Gson.
 */
data class VehicleCarnetQrPayload(
    @SerializedName("v") val schemaVersion: Int = 1,
    val vin: String = "",
    val brand: String = "",
    val model: String = "",
    val year: Int? = null,
    val plate: String? = null,
    val vehicleHash: String = "",
    val events: List<CarnetEventCompact> = emptyList(),
    val generatedAt: Long = 0L,
    val sig: String = ""
) {
    /**
     * A null year or plate is left out of the output, since Gson skips null fields by default.
     */
    fun toJsonString(): String = gson.toJson(this)

    companion object {
        private val gson = Gson()

        // Malformed text makes Gson throw a JsonSyntaxException instead of returning a payload.
        fun fromJsonString(raw: String): VehicleCarnetQrPayload =
            gson.fromJson(raw, VehicleCarnetQrPayload::class.java)
    }
}
