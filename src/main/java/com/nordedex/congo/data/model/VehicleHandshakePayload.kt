/*
 * Wraps a vehicle handshake message so it can travel as plain text: the data class goes to Gson
 * JSON, then to URL-safe Base64 with no line wrapping, and fromBase64 reverses both steps.
 * Defaults let Gson rebuild an instance even when fields are absent.
 */
package com.nordedex.congo.data.model

import android.util.Base64
import com.google.gson.Gson
import java.nio.charset.StandardCharsets

data class VehicleHandshakePayload(
    val type: String = "vehicle_handshake",
    val v: String = "1",
    val vin: String? = null,
    val plate: String = "",
    val km: Int = 0,
    val brand: String = "",
    val model: String = "",
    val year: Int = 0,
    val fuel: String? = null,
    val alerts: List<String> = emptyList(),
    val lastServices: List<HandshakeServiceItem> = emptyList(),
    val warnings: List<String> = emptyList(),
    val generatedAt: String = "",
    // ── Campos para peritaje ──
    val requestCertification: Boolean = false,
    val requesterRole: String? = null,
    val vinHmac: String? = null,
    val adVehicleId: String? = null,
    val nordedexRequesterUid: String? = null
) {
    /**
     * The UTF-8 bytes are encoded with URL_SAFE and NO_WRAP, so the output uses '-' and '_' and
     * has no line breaks; fromBase64 decodes with the same flags.
     */
    fun toBase64(): String {
        val json = Gson().toJson(this)
        return Base64.encodeToString(json.toByteArray(StandardCharsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP)
    }

    companion object {
        private val gson = Gson()

        /**
         * Surrounding whitespace is trimmed before decoding, and input that is not valid Base64
         * makes Base64.decode throw.
         */
        fun fromBase64(b64: String): VehicleHandshakePayload {
            val json = String(Base64.decode(b64.trim(), Base64.URL_SAFE or Base64.NO_WRAP), StandardCharsets.UTF_8)
            return gson.fromJson(json, VehicleHandshakePayload::class.java)
        }
    }
}
