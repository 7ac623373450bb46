package app.repository

import android.util.Log
import app.result.TaggedResult
import app.storage.VinDecodeHistoryRepository
import com.nordedex.congo.data.model.vin.VinDecodeEngine
import com.nordedex.congo.data.model.vin.VinDecodeProfile
import com.nordedex.congo.data.model.vin.VinDecodeQuota
import com.nordedex.congo.data.model.vin.VinDecodeResult
import com.nordedex.congo.data.model.vin.VinGenericFamily
import com.nordedex.congo.data.model.vin.VinMatchedProduct
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Décodage VIN via la Cloud Function `decodeVinNordeDex`.
 */
class VinDecodeService(private val historyStore: VinDecodeHistoryRepository) {

    /**
     * Both callables, decodeVinNordeDex and getVinDecodeQuotaStatus, are resolved in this region.
     */
    private val functions: FirebaseFunctions =
        FirebaseFunctions.getInstance("us-central1")

    private val gson: Gson = Gson()

    /** Exécute les décodages réseau par clé utilisateur|VIN */
    private val cache = TaggedResult(12)

    /** Dernier quota connu : celui de getQuotaStatus() puis celui de chaque décodage. */
    private val _quota = MutableStateFlow(VinDecodeQuota())
    val quota: Flow<VinDecodeQuota> = _quota.asStateFlow()

    /**
     * Sends the VIN with a fresh request id to the callable, converts its reply to JSON and parses
     * it. Errors from the call or from `await()` reach the caller, because nothing here catches
     * them. A reply that cannot be parsed becomes a blocked result with reason "parse_error" and
     * leaves the quota flow unchanged.
     */
    suspend fun decodeVin(vin: String): VinDecodeResult {
        // A new UUID is made on every call, so two decodes of the same VIN carry different request
        // ids.
        val requestId = UUID.randomUUID().toString()
        val call = functions
            .getHttpsCallable("decodeVinNordeDex")
            .call(
                mapOf(
                    "vin" to vin,
                    "requestId" to requestId,
                ),
            )
        val snapshot = call.await()
        // The callable's data is turned into a map and then serialized once. The same JSON string
        // is both parsed now and stored in history, so `lookupVin` can later read it back through
        // the same `parseResult`.
        val raw = asMap(snapshot.data)
        val rawJson = gson.toJson(raw)
        // The quota flow is updated only when parsing succeeds. It takes the quota carried by the
        // decode reply, which is the default quota when the reply has no "quota" object.
        val parsed = parseResult(rawJson)?.also { _quota.value = it.quota }
            ?: VinDecodeResult(blocked = true, reason = "parse_error")
        // History keeps only complete successes: not blocked, with a profile, and not partial. For
        // example, a partial reply that has a profile is not stored, so the next `lookupVin` for
        // that VIN goes back to the network.
        if (!parsed.blocked && parsed.profile != null && !parsed.partial) {
            historyStore.recordDecode(
                vin = vin,
                payload = rawJson,
            )
        }
        return parsed
    }

    /**
     * Reads a decode payload into a result. Any exception thrown while reading, such as malformed
     * JSON, is caught by `runCatching` and returns null instead of propagating.
     */
    private fun parseResult(json: String): VinDecodeResult? {
        return runCatching {
            val root = JSONObject(json)
            val blocked = root.optBoolean("blocked", false)
            // `optString` gives an empty string for a missing key, and `takeIf` maps blank text to
            // null. So absent, empty and whitespace-only reasons all end up as null.
            val reason = root.optString("reason").takeIf { it.isNotBlank() }
            val profileObj = root.optJSONObject("profile")
            val engineObj = root.optJSONObject("engine")
            val products = root.optJSONArray("matchedProducts")
            val families = root.optJSONArray("genericFamilies")
            val quotaObj = root.optJSONObject("quota")

            val matched = buildList<VinMatchedProduct> {
                if (products != null) {
                    for (i in 0 until products.length()) {
                        // Array entries that are not JSON objects are skipped. A product with no
                        // price gets 0.0, and one with no verification flag gets false.
                        val item = products.optJSONObject(i) ?: continue
                        add(
                            VinMatchedProduct(
                                sku = item.optString("sku"),
                                name = item.optString("name"),
                                price = item.optDouble("price", 0.0),
                                isTerrainVerified = item.optBoolean("isTerrainVerified"),
                            ),
                        )
                    }
                }
            }

            val grouped = buildList<VinGenericFamily> {
                if (families != null) {
                    for (i in 0 until families.length()) {
                        val item = families.optJSONObject(i) ?: continue
                        // A family with no "typicalItems" array gets an empty list. `optString`
                        // turns each element into text, including elements that are not strings.
                        val typical = ArrayList<String>()
                        val arr = item.optJSONArray("typicalItems")
                        if (arr != null) {
                            for (x in 0 until arr.length()) {
                                typical.add(arr.optString(x))
                            }
                        }
                        add(
                            VinGenericFamily(
                                familyId = item.optString("familyId"),
                                labelFr = item.optString("labelFr"),
                                categoryL2Id = item.optString("categoryL2Id"),
                                typicalItems = typical,
                                checkIntervalKm = item.nullableInt("checkIntervalKm"),
                            ),
                        )
                    }
                }
            }

            // When the payload leaves them out, "blocked" and "partial" both default to false.
            // Profile and engine stay null when their objects are absent.
            VinDecodeResult(
                blocked = blocked,
                reason = reason,
                profile = profileObj?.let(::parseProfile),
                engine = engineObj?.let(::parseEngine),
                matchedProducts = matched,
                genericFamilies = grouped,
                vinFamilyKey = root.optString("vinFamilyKey").takeIf { it.isNotBlank() },
                quota = parseQuota(quotaObj),
                partial = root.optBoolean("partial", false),
            )
        }.getOrNull()
    }

    /**
     * Every text field follows the same blank-to-null rule. Number fields go through `nullableInt`
     * or `nullableDouble`, so a missing "modelYear" becomes null and not 0. "isNhtsaVerified"
     * defaults to false.
     */
    private fun parseProfile(obj: JSONObject): VinDecodeProfile =
        VinDecodeProfile(
            vin = obj.optString("vin").takeIf { it.isNotBlank() },
            wmi = obj.optString("wmi").takeIf { it.isNotBlank() },
            country = obj.optString("country").takeIf { it.isNotBlank() },
            countryFr = obj.optString("countryFr").takeIf { it.isNotBlank() },
            manufacturer = obj.optString("manufacturer").takeIf { it.isNotBlank() },
            brand = obj.optString("brand").takeIf { it.isNotBlank() },
            model = obj.optString("model").takeIf { it.isNotBlank() },
            series = obj.optString("series").takeIf { it.isNotBlank() },
            modelYear = obj.nullableInt("modelYear"),
            bodyClass = obj.optString("bodyClass").takeIf { it.isNotBlank() },
            driveType = obj.optString("driveType").takeIf { it.isNotBlank() },
            transmissionStyle = obj.optString("transmissionStyle").takeIf { it.isNotBlank() },
            transmissionSpeeds = obj.optString("transmissionSpeeds").takeIf { it.isNotBlank() },
            vehicleDescriptor = obj.optString("vehicleDescriptor").takeIf { it.isNotBlank() },
            doors = obj.optString("doors").takeIf { it.isNotBlank() },
            trim = obj.optString("trim").takeIf { it.isNotBlank() },
            fuelTypeSecondary = obj.optString("fuelTypeSecondary").takeIf { it.isNotBlank() },
            electrificationLevel = obj.optString("electrificationLevel").takeIf { it.isNotBlank() },
            fuelType = obj.optString("fuelType").takeIf { it.isNotBlank() },
            displacement = obj.nullableDouble("displacement"),
            cylinders = obj.nullableInt("cylinders"),
            engineCode = obj.optString("engineCode").takeIf { it.isNotBlank() },
            plantCountry = obj.optString("plantCountry").takeIf { it.isNotBlank() },
            plantCity = obj.optString("plantCity").takeIf { it.isNotBlank() },
            source = obj.optString("source").takeIf { it.isNotBlank() },
            isNhtsaVerified = obj.optBoolean("isNhtsaVerified"),
        )

    private fun parseEngine(obj: JSONObject): VinDecodeEngine =
        VinDecodeEngine(
            label = obj.optString("label").takeIf { it.isNotBlank() },
            engineCode = obj.optString("engineCode").takeIf { it.isNotBlank() },
            displacement = obj.nullableDouble("displacement"),
            cylinders = obj.nullableInt("cylinders"),
            fuelType = obj.optString("fuelType").takeIf { it.isNotBlank() },
        )

    /**
     * A payload with no quota object gives the default `VinDecodeQuota()`. Otherwise "used" and
     * "limit" fall back to 0 and "tier" falls back to "free".
     */
    private fun parseQuota(obj: JSONObject?): VinDecodeQuota =
        if (obj == null) {
            VinDecodeQuota()
        } else {
            VinDecodeQuota(
                used = obj.optInt("used"),
                limit = obj.optInt("limit"),
                tier = obj.optString("tier", "free"),
                resetAt = obj.optString("resetAt").takeIf { it.isNotBlank() },
                freeDecodeAvailable = obj.optBoolean("freeDecodeAvailable", false),
            )
        }

    suspend fun lookupVin(vin: String): VinDecodeResult? {
        // Normalizes the VIN before the history lookup and the network call. For example, "
        // 1hgcm56 " becomes "1HGCM56". A payload saved under this key is therefore found whatever
        // the casing or spacing of later input.
        val key = vin.trim().uppercase()
        
        // Reuse a stored decode for this VIN when available
        historyStore.getPayloadForVin(key)?.let { rawJson ->
            parseResult(rawJson)?.copy(fromLocalCache = true)?.let { return it }
        }
        
        // Signed-out users share the "anon" prefix. Their lock key looks like "anon|1HGCM56".
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: "anon"
        val requestKey = "$uid|$key"
        return cache.withKeyLock(requestKey) {
            // `decodeVin` receives the normalized key and not the raw input, so the history entry
            // it may write matches the key read above.
            decodeVin(key)
        } as VinDecodeResult?
    }

    /**
     * Fetches the current quota and publishes it to the quota flow. Cancellation is rethrown so
     * the coroutine still stops. Any other failure is logged and returns a default quota without
     * changing the flow.
     */
    suspend fun getQuotaStatus(): VinDecodeQuota =
        try {
            val snapshot = functions
                .getHttpsCallable("getVinDecodeQuotaStatus")
                .call()
                .await()
            parseQuotaMap(asMap(snapshot.data)).also { _quota.value = it }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w("VinDecodeRepository", "getVinDecodeQuotaStatus failed", e)
            VinDecodeQuota()
        }

    /**
     * Reads the callable's map directly instead of JSON. Counts may arrive as any numeric type, so
     * `Number.toInt()` is used; for example 3.0 becomes 3. "freeDecodeAvailable" is true only for
     * a Boolean true, so the string "true" gives false.
     */
    private fun parseQuotaMap(raw: Map<*, *>): VinDecodeQuota =
        VinDecodeQuota(
            used = (raw["used"] as? Number)?.toInt() ?: 0,
            limit = (raw["limit"] as? Number)?.toInt() ?: 0,
            tier = (raw["tier"]?.toString()) ?: "free",
            resetAt = raw["resetAt"]?.toString(),
            freeDecodeAvailable = raw["freeDecodeAvailable"] == true,
        )

    /**
     * A reply that is already a map is returned unchanged. Anything else is round-tripped through
     * Gson into a string-keyed map. A null reply serializes to "null", which Gson reads back as
     * null, and that falls to an empty map.
     */
    private fun asMap(any: Any?): Map<*, *> =
        any as? Map<*, *>
            ?: gson.fromJson<Map<String, Any?>>(gson.toJson(any), object : TypeToken<Map<String, Any?>>() {}.type)
            ?: emptyMap<String, Any?>()

    /** Integer value of [key], or null when the key is absent or JSON null. */
    private fun JSONObject.nullableInt(key: String): Int? =
        optInt(key).takeIf { has(key) && !isNull(key) }

    /** Double value of [key], or null when the key is absent or JSON null. */
    private fun JSONObject.nullableDouble(key: String): Double? =
        optDouble(key).takeIf { has(key) && !isNull(key) }
}
