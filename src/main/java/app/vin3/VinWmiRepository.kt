/*
 * Looks up country, manufacturer and region hints for a VIN from a JSON asset table keyed by WMI.
 * The table is read once, on the first non-blank lookup, and then cached. A lookup tries the VIN's
 * first three characters and falls back to its first character, which gives a reduced hint.
 */
package app.vin3

import android.content.Context
import com.nordedex.congo.data.model.vin.VinWmiHint
import org.json.JSONObject

class VinWmiRepository(
    private val context: Context,
) {
    @Volatile
    private var hintsByWmi: Map<String, VinWmiHint>? = null

    fun findHint(vin: String): VinWmiHint? {
        val compactVin = vin.trim().uppercase()
        // A blank VIN returns null before the table is loaded.
        if (compactVin.isEmpty()) {
            return null
        }
        val hints =
            hintsByWmi
                ?: synchronized(this) {
                    hintsByWmi
                        ?: loadHints().also { loaded ->
                            hintsByWmi = loaded
                        }
                }
        // For "VF1AB..." the key "VF1" is tried first, then "V"; a VIN shorter than a key length
        // skips that length.
        return listOf(3, 1).firstNotNullOfOrNull { keyLength ->
            if (compactVin.length < keyLength) {
                null
            } else {
                // Correspondance sur un seul caractère : constructeur vidé, correspondance partielle
                hints[compactVin.substring(0, keyLength)]
                    ?.let { hint -> if (keyLength == 1) hint.copy(manufacturer = "", zoneOnly = true) else hint }
            }
        }
    }

    // Toute erreur de lecture ou d'analyse donne une table vide
    private fun loadHints(): Map<String, VinWmiHint> =
        runCatching {
            context.assets.open("vin_wmi_reference.json").bufferedReader(Charsets.UTF_8).use { reader ->
                val text = reader.readText()
                val array = JSONObject(text).optJSONArray("wmi") ?: return@use emptyMap()
                buildMap<String, VinWmiHint> {
                    for (index in 0 until array.length()) {
                        val item = array.optJSONObject(index) ?: continue
                        val key =
                            item
                                .optString("wmi")
                                .trim()
                                .uppercase()
                        // Blank WMI entries are skipped; when a WMI repeats, the later entry wins
                        // because put overwrites the earlier one.
                        if (key.isEmpty()) {
                            continue
                        }
                        put(
                            key,
                            VinWmiHint(
                                countryFr = item.optString("countryFr"),
                                manufacturer = item.optString("manufacturer"),
                                region = item.optString("region"),
                            ),
                        )
                    }
                }
            }
        }.getOrDefault(emptyMap())
}
