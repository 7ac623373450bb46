/*
 * Tests the signed payload CarnetQrPayloadBuilder puts in a maintenance-book QR code. With a
 * secret set on ResponseParser.handoffHmacSecret, the payload normalises the vehicle fields and
 * keeps the five newest services. It also carries an HMAC-SHA256 signature, which the test
 * recomputes. Without the secret, building fails.
 */
package app.carnet.qr

import android.util.Base64
import app.work.ResponseParser
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.VehicleModel
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CarnetQrPayloadBuilderTest {
    /**
     * Padded brand, year 0 and a lowercase VIN exercise the builder's normalisation.
     */
    private val vehicle = VehicleModel(id = "v1", brand = " Toyota ", model = "Corolla", year = 0, chassisNumber = "jtdkb20u793512345", plate = "AB-123")

    /**
     * The secret is a static shared across tests, so it is reset here to leave the no-key test
     * without one.
     */
    @After fun clearSecret() { ResponseParser.handoffHmacSecret = null }

    @Test
    fun theQrCarriesTheFiveNewestServicesSignedWithTheRemoteKey() {
        ResponseParser.handoffHmacSecret = "k".toByteArray()
        // Seven services one day apart; the newest has mileage 0.
        val records = (1..7).map { MaintenanceRecord(operationType = "Vidange $it", doneAt = it * 86_400_000L, mileageAtService = if (it == 7) 0 else it * 1000) }

        val payload = CarnetQrPayloadBuilder.buildQrPayload(vehicle, records)

        assertEquals("JTDKB20U793512345", payload.vin)
        assertEquals("Toyota", payload.brand)
        assertNull(payload.year)
        // Newest first: a mileage of 0 drops the km part, while service 6 gets "6000 km" after a
        // middle dot.
        assertEquals(listOf("Vidange 7", "Vidange 6 · 6000 km"), payload.events.take(2).map { it.summary })
        assertEquals(5, payload.events.size)
        assertEquals(64, payload.vehicleHash.length)
        // The signature covers this exact JSON string, so keys must be put in the builder's order
        // and year must be JSON null.
        val json = JSONObject().put("v", 1).put("vin", payload.vin).put("brand", payload.brand).put("model", payload.model)
            .put("year", JSONObject.NULL).put("plate", payload.plate).put("vehicleHash", payload.vehicleHash).put("generatedAt", payload.generatedAt)
            .put("events", JSONArray(payload.events.map { JSONObject().put("d", it.date).put("s", it.summary) }))
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("k".toByteArray(), "HmacSHA256")) }
        // Expected signature: HMAC-SHA256 of "carnet_transfer:" plus the JSON, in URL-safe Base64
        // with no wrapping or padding.
        val expected = Base64.encodeToString(mac.doFinal("carnet_transfer:$json".toByteArray()), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        assertEquals(expected, payload.sig)
    }

    @Test
    fun withoutTheRemoteKeyNoQrIsMade() {
        // Even with no services, a missing secret raises IllegalStateException instead of yielding
        // a payload.
        val error = runCatching { CarnetQrPayloadBuilder.buildQrPayload(vehicle, emptyList()) }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }
}
