/*
 * Gates sending a chat message on the monthly quota. For mode 0, run consumes one question through
 * the repository and copies the returned status into the shared quota state. It then sends the
 * trimmed text, or appends an assistant message when the check fails or the quota is exhausted.
 * Other modes send straight away.
 */
package app.chat

import app.repository.ErrorState
import app.repository.ExhaustedAccess
import app.repository.SuccessAccess
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.update

/**
 * Sends [text] to the assistant. Mode 0 first consumes one question of the monthly quota
 * and only sends when access is granted; any other mode sends directly.
 */
class QuotaReplyJob(
	private val viewModel: ChatViewModel,
	private val text: String,
	private val mode: Int,
) {
	suspend fun run() =
		when (mode) {
			0 -> {
				when (val result = viewModel.chatQuotaRepository.consumeQuota()) {
					is ErrorState -> viewModel.appendAssistantMessage("Impossible de verifier votre quota : ${result.message}")
					is ExhaustedAccess -> {
						val status = result.status
						viewModel.quotaState.update { stats ->
							viewModel.copyQuota(stats, status)
						}
						// A resetAtMs of zero or below means no reset time was given, so a fixed
						// phrase replaces the formatted date.
						val resetLabel =
							if (status.resetAtMs > 0L) {
								SimpleDateFormat(
									"d MMMM yyyy",
									Locale.FRENCH,
								).format(Date(status.resetAtMs))
							} else {
								"le 1er du mois prochain"
							}
						// Only the free and plus tiers get an upgrade hint; every other tier gets
						// an empty suffix.
						val upgradeHint =
							when (status.tier) {
								"free" -> "\n\nPassez a Plus (2500 FCFA/mois) pour 50 questions/mois \u2014 Profil > Abonnement."
								"plus" -> "\n\nPassez a Premium (4500 FCFA/mois) pour 200 questions/mois \u2014 Profil > Abonnement."
								else -> ""
							}
						viewModel.appendAssistantMessage(
							"Vous avez atteint votre limite de ${status.limit} questions assistant ce mois. Prochain reset : $resetLabel.$upgradeHint",
						)
					}
					is SuccessAccess -> {
						viewModel.quotaState.update { stats ->
							viewModel.copyQuota(stats, result.status)
						}
						// The question has already been counted by this point.
						viewModel.sendMessage(text.trim())
					}
				}
			}
			else -> viewModel.sendMessage(text.trim())
		}
}
