package app.maintenance.catalog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import chat.chatMessageRow
import com.nordedex.congo.data.model.ChatMessage
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import common.listingRow
import kotlin.jvm.internal.Lambda
import lambdas.EntryContent
import lazylist.ItemScope
import listing.ListingItem
import navhost.provideLocalOwners
import navigation.BackStackEntry
import transitions.ContentScope
import vehicle.IdHandler

// Lazy list item content and navigation destination content, picked by kind.
class ComposeLambda(
    val kind: Int,
    val captured: Any?,
    val extra: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Kinds 0 to 2 take (item scope, index, composer, changed flags) as lazy list item content.
     * Other kinds take (content scope, back stack entry, composer, changed flags) as navigation
     * content.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = a as ItemScope
                val index = (b as Number).toInt()
                val composer = c as Composer
                val changed = (d as Number).toInt()
                // When the caller has not set the scope's change bits, 4 marks the scope as
                // changed and 2 as unchanged. The next three-bit field does the same for the index
                // with 32 and 16.
                var dirty = if ((changed and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // Masked with 0x2db, an unchanged scope and index give only 2 | 16 = 18. Skipping
                // also needs bit 7 (128) from the caller's flags to reach 146, and the composer
                // must be skipping.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    // The index must lie within the captured list, or this throws.
                    val item = (captured as List<*>)[index] as MaintenanceCatalogEntry
                    // Each start must be matched by the endReplaceGroup below on every path.
                    composer.startReplaceGroup(-1920296523)
                    val vm = extra as MaintenanceCatalogViewModel
                    // New callback objects are built on every composition. Save goes through
                    // CallbackRef kind 0 and the key action through DeferredAction kind 0.
                    CatalogEntryItem(
                        item,
                        CallbackRef(1, vm, MaintenanceCatalogViewModel::class.java, "save", "save(Lcom/nordedex/congo/data/model/MaintenanceCatalogEntry;)V", 0, 0),
                        DeferredAction(0, vm, item),
                        composer,
                        0,
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val scope = a as ItemScope
                val index = (b as Number).toInt()
                val composer = c as Composer
                val changed = (d as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val message = (captured as List<*>)[index] as ChatMessage
                    composer.startReplaceGroup(1550396032)
                    chatMessageRow(message, extra as Function1<ChatMessage, Unit>, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                val scope = a as ItemScope
                val index = (b as Number).toInt()
                val composer = c as Composer
                val changed = (d as Number).toInt()
                var dirty = if ((changed and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
                    }
                    val product = (captured as ArrayList<*>)[index] as ListingItem
                    composer.startReplaceGroup(1127428737)
                    // The row receives a kind 9 action that passes the item's id to the captured
                    // handler.
                    listingRow(product, DeferredAction(9, extra as IdHandler, product), composer, 8)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                val scope = a as ContentScope
                val entry = b as BackStackEntry
                val composer = c as Composer
                val changed = (d as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(-1440061047, changed, -1, "androidx.navigation.compose.NavHost.<anonymous> (NavHost.kt:301)")
                }
                // The last matching entry in the back stack state is used. If none matches,
                // nothing is composed for this entry.
                val item = (extra as State<List<*>>).value.lastOrNull { entry == it as BackStackEntry } as BackStackEntry?
                if (item != null) {
                    // The entry content runs inside the owners that provideLocalOwners sets up for
                    // that entry and the saveable state holder.
                    provideLocalOwners(item, captured as SaveableStateHolder, composableLambda(composer, -1425390790, true, EntryContent(11, item, scope)), composer, 456)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
        return Unit
    }
}
