/*
 * Writes one boolean flag on an ad_partners document, where branch 0 means isActive and any other
 * value means isCertified; the branch also picks the audit action name and the success text. The
 * change is logged first, then the Firestore update is awaited and partners are reloaded, and only
 * then is the success text set. Any exception along the way sets an error line instead.
 */
package app.admin

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

private class PartnerFlagUpdateCoroutine(
    private val viewModel: AdminConfigViewModel,
    private val docId: String,
    private val enabled: Boolean,
    private val branch: Int
) {
    suspend fun run() {
        val field = if (branch == 0) "isActive" else "isCertified"
        val action = if (branch == 0) "TOGGLE_PARTNER" else "CERTIFY_PARTNER"
        val currentText = if (branch == 0) {
            "✅ Statut partenaire mis à jour"
        } else {
            "✅ Certification mise à jour"
        }
        try {
            // The old value is assumed to be the opposite of enabled; it is not read back from the
            // document.
            val oldMap = mapOf(field to !enabled)
            val newMap = mapOf(field to enabled)
            viewModel.logAdminAction(action, "ad_partners", docId, oldMap, newMap)
            val firestore = viewModel.firestore
            firestore.collection("ad_partners").document(docId).update(field, enabled).await()
            viewModel.loadPartners()
            viewModel.errorMessage.update { currentText }
        } catch (e: Exception) {
            viewModel.errorMessage.update { "❌ " + e.message }
        }
    }
}
