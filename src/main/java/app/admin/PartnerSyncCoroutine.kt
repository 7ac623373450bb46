/*
 * Runs one of four suspend tasks chosen by variant, and casts target to the type that branch
 * needs: a view model for partner sync, a LazyListState for a jump, a ScrollState for an animated
 * scroll, or c_2 otherwise. A target of the wrong type fails the cast with ClassCastException. The
 * sync branch logs the action, calls the getPartnersForAdmin callable, keeps the returned count,
 * reloads partners and reports the result through errorMessage.
 */
package app.admin

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import y0.c_2
import y0.d_2

class PartnerSyncCoroutine(
    private val variant: Int,
    private val target: Any?,
    private val position: Int,
) {
    private var partnerCount: Int = 0
    /**
     * This constructor selects the sync branch, which does not use position.
     */
    constructor(vm: AdminConfigViewModel) : this(0, vm, 0)
    suspend fun run() {
        when (variant) {
            0 -> syncPartners()
            1 -> (target as LazyListState).scrollToItem(position)
            2 -> animateScroll()
            else -> c_2.b(target as c_2, position.toFloat(), d_2.s(350, 0, null, 6))
        }
    }

    private suspend fun syncPartners() {
        val vm = target as AdminConfigViewModel
        try {
            vm.logAdminAction("FORCE_SYNC_PARTNERS", "ad_partners", "sync", mapOf("requestedAt" to "now"), mapOf("callable" to "getPartnersForAdmin"))
            val result = vm.functions.getHttpsCallable("getPartnersForAdmin").call().await()
            // A missing or non-numeric count becomes 0, and a count of 3.0 becomes 3.
            partnerCount = ((result.data as? Map<*, *>)?.get("count") as? Number)?.toInt() ?: 0
            vm.loadPartners()
            if (partnerCount == 0)
                vm.errorMessage.update { "Aucun partenaire synchronisé. La synchronisation automatique s'effectue toutes les 24h." }
            else
                vm.errorMessage.update { "✅ $partnerCount partenaire(s) dans le catalogue" }
        } catch (e: Exception) {
            // The message is chosen by a case-insensitive substring match on the exception text,
            // with INTERNAL checked before NOT_FOUND.
            vm.errorMessage.update {
                when {
                    e.message?.contains("INTERNAL", ignoreCase = true) == true -> "Synchronisation en attente.\nLes données se mettent à jour automatiquement toutes les 24h."
                    e.message?.contains("NOT_FOUND", ignoreCase = true) == true -> "Aucun partenaire enregistré pour le moment."
                    else -> "Erreur de connexion. Vérifiez votre réseau."
                }
            }
        }
    }

    private suspend fun animateScroll() {
        val scrollState = target as ScrollState
        // The scroll moves by the difference to the target: at value 200 with position 500, it
        // scrolls 300 pixels with a spring animation.
        scrollState.animateScrollBy((position - scrollState.value).toFloat(), spring())
    }
}
