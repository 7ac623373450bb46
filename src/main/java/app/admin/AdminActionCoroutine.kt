/*
 * Runs one of three admin actions on the shared view model, chosen by an integer, with the string
 * argument used either as a chat question or as a Firestore document id. The assistant path adds
 * the user message to iaMessages, sets isSaving around the aiRouter call, then adds the answer or
 * an error reply. The two write paths first read the document, log the before and after values
 * through logAdminAction, update the document, reload the matching view model data and report
 * through errorMessage. Every path catches Exception and turns it into a message.
 */
package app.admin

import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await

class AdminActionCoroutine(
    private val variant: Int,
    private val viewModel: AdminConfigViewModel,
    private val argument: String,
) {
    // 0: question to the AI assistant, 1: payment confirmation, other: quota recharge
    suspend fun run() {
        when (variant) {
            0 -> askAssistant()
            1 -> confirmPayment()
            else -> rechargeQuota()
        }
    }

    private suspend fun askAssistant() {
        // The question is trimmed here and in the request, so the shown message and the sent
        // question are the same text.
        viewModel.iaMessages.update { it + UserMessage(argument.trim()) }
        viewModel.isSaving.value = true
        try {
            val req = AiAnalysisRequest(emptyList(), "", "", 0, 0, "unknown", emptyList(), "essence", chatQuestion = argument.trim())
            // The context map passes the active model name and the quota and pending-payment
            // counts as strings, read when the call is made.
            val answer = viewModel.aiRouter.generateChatAnswer(req, "Tu es un assistant de gestion d'application mobile pour NordeDex Congo.\nTu aides l'administrateur à gérer les paramètres, analyser les KPIs, comprendre les erreurs Firestore, et optimiser les coûts IA.\nContexte : marché congolais, FCFA, Firebase Firestore, Kotlin Android.", mapOf("modeleActif" to viewModel.config.value.kAiModel, "totalUsers" to "${viewModel.quotaStats.value.totalUsers}", "usersOutOfQuota" to "${viewModel.quotaStats.value.usersOutOfQuota}", "pendingPayments" to "${viewModel.getPendingPaymentCount()}"))
            viewModel.iaMessages.update { it + AssistantMessage(answer) }
        } catch (e: Exception) {
            viewModel.iaMessages.update { it + AssistantMessage("Je ne peux pas répondre pour le moment: ${e.message}") }
        } finally { viewModel.isSaving.value = false }
    }

    private suspend fun confirmPayment() {
        try {
            val snapshot = viewModel.firestore.collection("ad_payments").document(argument).get().await()
            // A document with no status field is logged as "pending".
            val previousStatus = snapshot.getString("status") ?: "pending"
            // The audit entry is written before the update, so a failed update still leaves the
            // entry in place.
            viewModel.logAdminAction("CONFIRM_PAYMENT", "ad_payments", argument, mapOf("status" to previousStatus), mapOf("status" to "confirmed"))
            // confirmedBy falls back to "unknown" when no user is signed in, and updatedAt is set
            // by the server.
            viewModel.firestore.collection("ad_payments").document(argument).update(mapOf("status" to "confirmed", "confirmedBy" to (viewModel.auth.currentUser?.uid ?: "unknown"), "updatedAt" to FieldValue.serverTimestamp())).await()
            viewModel.loadAiAndPayments()
            viewModel.errorMessage.update { "✅ Paiement confirmé" }
        } catch (e: Exception) { viewModel.errorMessage.update { "❌ ${e.message}" } }
    }
    private suspend fun rechargeQuota() {
        try {
            val snapshot = viewModel.firestore.collection("ad_users").document(argument).get().await()
            // Absent fields count as 0, so the logged new value is paidCredits + 5: a stored 3 is
            // logged as 8.
            val paidCredits = snapshot.getLong("paidCreditsRemaining") ?: 0L
            val reportsUsed = snapshot.getLong("geminiReportsUsed") ?: 0L
            viewModel.logAdminAction("RECHARGE_QUOTA", "ad_users", argument, mapOf("geminiReportsUsed" to reportsUsed, "paidCreditsRemaining" to paidCredits), mapOf("paidCreditsRemaining" to paidCredits + 5))
            // The increment is applied on the server, so if another write lands between the read
            // and this update, the stored total can differ from the logged value.
            viewModel.firestore.collection("ad_users").document(argument).update("paidCreditsRemaining", FieldValue.increment(5)).await()
            viewModel.loadQuotaStatsAndUsers()
            viewModel.errorMessage.update { "✅ Quota rechargé" }
        } catch (e: Exception) { viewModel.errorMessage.update { "❌ ${e.message}" } }
    }
}
