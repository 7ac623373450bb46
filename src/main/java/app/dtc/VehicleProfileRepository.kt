/*
 * Loads vehicle profiles once from a bundled JSON asset, caches them, and resolves a profile by
 * id, then by brand or alias, then through fallbacks. getProfiles loads lazily with a
 * double-checked lock. Any read or parse failure is logged and treated as an empty result, and an
 * empty result is replaced by a built-in generic CAN 11-bit profile, so the cache never holds an
 * empty list. parseEcuCandidates turns each profile's ecus entries into EcuCandidate objects.
 * Profiles with a blank id or without any valid ECU are dropped.
 */
package app.dtc

import android.content.Context
import android.util.Log
import org.json.JSONObject

class VehicleProfileRepository(private val appContext: Context) {
    /**
     * Volatile lets the unlocked first read see a list that another thread published inside the
     * lock; null means nothing has been loaded yet.
     */
    @Volatile
    private var cachedProfiles: List<VehicleProfile>? = null

    fun getProfiles(): List<VehicleProfile> {
        cachedProfiles?.let { return it }

        synchronized(this) {
            // Re-checked inside the lock so that callers who were waiting do not read and parse
            // the asset a second time.
            cachedProfiles?.let { return it }

            val loaded = runCatching { loadProfiles() }
                .onFailure { error ->
                    Log.w("ObdVehicleProfiles", "profils OBD illisibles: ${error.message}")
                }
                .getOrDefault(emptyList())
            // The fallback is cached like a real result, so a failed load is not retried for the
            // life of this repository.
            val finalProfiles = if (loaded.isEmpty()) listOf(genericProfile()) else loaded
            cachedProfiles = finalProfiles
            return finalProfiles
        }
    }

    private fun loadProfiles(): List<VehicleProfile> {
        val payload = appContext.assets
            .open("obd_vehicle_profiles.json")
            .bufferedReader()
            .use { it.readText() }
        val root = JSONObject(payload)
        // A missing or non-array "profiles" key yields an empty list, which getProfiles then
        // replaces with the generic profile.
        val rawProfiles = root.optJSONArray("profiles") ?: return emptyList()
        return buildList {
            for (index in 0 until rawProfiles.length()) {
                val profile = rawProfiles.optJSONObject(index) ?: continue
                val id = profile.optString("id").trim()
                if (id.isBlank()) continue
                val candidates = parseEcuCandidates(profile)
                if (candidates.isEmpty()) continue
                add(
                    VehicleProfile(
                        id = id,
                        brand = profile.optString("brand").ifBlank { "*" },
                        label = profile.optString("label").ifBlank { id },
                        note = profile.optString("note"),
                        aliases = profile.optJSONArray("aliases")
                            ?.let { array -> (0 until array.length()).map { aliasIndex -> array.optString(aliasIndex) } }
                            ?.filter { alias -> alias.isNotBlank() }
                            .orEmpty(),
                        candidates = candidates
                    )
                )
            }
        }
    }

    // Ordre de recherche : identifiant, marque ou alias, puis profil générique.
    fun resolveProfile(profileId: String?, brand: String? = null): VehicleProfile {
        // Id matching is exact, but brand and alias matching ignore case. Example: an unknown id
        // with brand "peugeot" matches a profile whose brand is "Peugeot". Otherwise the file's
        // generic_can11 is used, then the first profile with brand "*", then the built-in profile.
        return findProfile(profileId)
            ?: brand.orEmpty().trim().takeIf { value -> value.isNotEmpty() }?.let { value ->
                getProfiles().firstOrNull { profile ->
                    profile.brand.equals(value, ignoreCase = true) ||
                        profile.aliases.any { alias -> alias.equals(value, ignoreCase = true) }
                }
            }
            ?: findProfile("generic_can11")
            ?: getProfiles().firstOrNull { profile -> profile.brand == "*" }
            ?: genericProfile()
    }

    fun findProfile(profileId: String?): VehicleProfile? {
        // A null or blank id returns null without triggering a load.
        if (profileId.isNullOrBlank()) return null
        return getProfiles().firstOrNull { profile -> profile.id == profileId }
    }

    /**
     * Built-in fallback whose ECU list comes from EcuCatalog.modulesWithLabels instead of the JSON
     * file.
     */
    private fun genericProfile() = VehicleProfile(
        id = "generic_can11",
        brand = "*",
        label = "Générique CAN 11 bits",
        note = "Table intégrée — fichier de profils indisponible.",
        aliases = emptyList(),
        candidates = EcuCatalog.modulesWithLabels
    )

    companion object {
        private fun parseEcuCandidates(profile: JSONObject): List<EcuCandidate> {
            val ecus = profile.optJSONArray("ecus") ?: return emptyList()
            return buildList {
                for (index in 0 until ecus.length()) {
                    val entry = ecus.optJSONObject(index) ?: continue
                    // Headers are trimmed and uppercased, so "7e0" becomes "7E0". An entry missing
                    // either header is skipped.
                    val requestHeader = entry.optString("req").trim().uppercase()
                    val responseHeader = entry.optString("res").trim().uppercase()
                    if (requestHeader.isEmpty() || responseHeader.isEmpty()) {
                        continue
                    }

                    // With no sequences array, the defaults apply. Otherwise names are matched
                    // against ProbeSequence.allSequences keys ignoring case, unknown names are
                    // dropped, and if none match, the defaults are used again.
                    val array = entry.optJSONArray("sequences")
                    val sequences = if (array == null) {
                        ProbeSequence.defaultSequences
                    } else {
                        buildList {
                            for (sequenceIndex in 0 until array.length()) {
                                val sequenceName = array.optString(sequenceIndex).trim()
                                val sequence = ProbeSequence.allSequences.firstOrNull {
                                    it.key.equals(sequenceName, ignoreCase = true)
                                } ?: continue
                                add(sequence)
                            }
                        }.ifEmpty { ProbeSequence.defaultSequences }
                    }
                    add(
                        EcuCandidate(
                            requestHeader = requestHeader,
                            responseHeader = responseHeader,
                            label = entry.optString("label").ifBlank { "Calculateur $requestHeader" },
                            sequences = sequences
                        )
                    )
                }
            }
        }
    }
}
