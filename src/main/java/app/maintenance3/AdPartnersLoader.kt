/*
 * Loads the partner documents in the "ad_partners" Firestore collection whose isActive field is
 * true, turns them into PartnerRow values and publishes them into the caller's Compose state. load
 * suspends until the query finishes. When the result is empty or the query throws, fallbackState
 * becomes "other" and the partner list keeps its previous value. This code never resets
 * fallbackState.
 */
package app.maintenance3

import androidx.compose.runtime.MutableState

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

class AdPartnersLoader(
    private val partnersState: MutableState<List<PartnerRow>>,
    private val fallbackState: MutableState<String>
) {

    suspend fun load() {
        try {
            val snap = FirebaseFirestore.getInstance()
                .collection("ad_partners")
                .whereEqualTo("isActive", true)
                .get()
                .await()

            val list = snap.documents.map { doc ->
                val d = doc.data.orEmpty()
                // Missing or wrongly typed fields get defaults: an empty name, partnerType
                // "garage", city "Brazzaville" and isCertified false.
                PartnerRow(
                    id = doc.id,
                    name = (d["name"] as? String).orEmpty(),
                    partnerType = (d["partnerType"] as? String) ?: "garage",
                    city = (d["city"] as? String) ?: "Brazzaville",
                    isCertified = (d["isCertified"] as? Boolean) ?: false
                )
            }
            partnersState.value = list
            if (partnersState.value.isEmpty()) fallbackState.value = "other"
        } catch (_: Exception) {
            fallbackState.value = "other"
        }
    }
}
