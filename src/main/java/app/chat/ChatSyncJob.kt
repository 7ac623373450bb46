/*
 * Runs one of two chat view model jobs, chosen by kind. Kind 0 starts a config refresh and
 * restores saved history. Any other value reloads the assistant quota and marks it as loading
 * around the fetch.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import app.repository.ChatQuotaStatus as BudgetStats

class ChatSyncJob(val viewModel: ChatViewModel, val kind: Int) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val repository = viewModel.appConfigRepository
                // The refresh runs on the repository's own scope and is not awaited.
                repository.scope.launch { repository.refresh() }
                var count = 0
                // Only the first emission restores history. The collection still keeps this job
                // suspended for as long as the flow emits.
                viewModel.chatHistoryStore.messages.collect { saved ->
                    if (count++ == 0) viewModel.restoreHistory(saved)
                }
            }
            else -> {
                val state: MutableStateFlow<AssistantQuotaState> = viewModel.quotaState
                // The compare-and-set loops retry if another writer changes the state between the
                // read and the write.
                while (true) {
                    val cur: AssistantQuotaState = state.value
                    if (state.compareAndSet(cur, cur.copy(loading = true))) break
                }
                val stats: BudgetStats? = viewModel.chatQuotaRepository.fetchQuotaStatus()
                while (true) {
                    val cur: AssistantQuotaState = state.value
                    val next: AssistantQuotaState =
                        if (stats == null) cur.copy(loading = false) else viewModel.copyQuota(cur, stats)
                    if (state.compareAndSet(cur, next)) break
                }
            }
        }
    }
}
