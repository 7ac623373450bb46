/*
 * Supplies item content for lazy lists. Given the item scope, index, composer and changed flags,
 * it takes the element at that index from the captured list and composes one row for it. Kind 0
 * draws a maintenance catalog entry whose edits go through a save callback. Kind 1 draws a chat
 * message with the captured message callback. Kind 2 draws a listing row whose action hands the
 * product id to an IdHandler. Each kind may skip to the group end instead of composing and wraps
 * its row in its own replace group, while any other kind composes nothing.
 */
package app.maintenance.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.chat.ChatMessageItem
import com.nordedex.congo.data.model.ChatMessage
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import common.listingRow
import kotlin.jvm.internal.Lambda
import app.lazy.ItemScope
import listing.ListingItem
import vehicle.IdHandler

// Lazy list item content, picked by kind.
class ComposeLambda(
    val kind: Int,
    val captured: Any?,
    val extra: Any?,
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Kinds 0 to 2 take (item scope, index, composer, changed flags) as lazy list item content.
     */
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = a as ItemScope
                val index = (b as Number).toInt()
                val composer = c as Composer
                val changed = (d as Number).toInt()
                // dirty records 4 or 32 when composer.changed sees a new scope or index, and 2 or
                // 16 when it does not. This happens only when the caller's flags left those bits
                // empty. With changed = 0 and nothing new, dirty is 18, which masked is still 18,
                // not 146, so the row is composed. Skipping needs the other matching bits to come
                // from the caller.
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
                    // The index goes straight into the captured list, so it must lie within the
                    // list this items call was built from. The element is cast to the row's type
                    // without a check.
                    val item = (captured as List<*>)[index] as MaintenanceCatalogEntry
                    // startReplaceGroup and endReplaceGroup must stay paired on every path that
                    // composes. Each kind uses its own group key.
                    composer.startReplaceGroup(-1920296523)
                    val vm = extra as MaintenanceCatalogViewModel
                    // A new CallbackRef of kind 0 is created on every composition of this row.
                    // Through it, saving runs the label and interval checks before anything is
                    // launched.
                    val save = CallbackRef(1, vm, MaintenanceCatalogViewModel::class.java, "save", "save(Lcom/nordedex/congo/data/model/MaintenanceCatalogEntry;)V", 0, 0)
                    // The row of CatalogScreen hands back the edited fields; they go to save as a copy of the entry.
                    (@Composable {
                        // The second callback is DeferredAction kind 0, which launches a task with
                        // the entry's operationKey. A null label handed back becomes an empty
                        // string and then fails the label check.
                        catalogEntryItem(
                            item,
                            { label, description, km, months -> save(item.copy(label = label.orEmpty(), description = description, intervalKm = km, intervalMonths = months)) },
                            DeferredAction(0, vm, item),
                        )
                    } as (Composer, Int) -> Unit)(composer, 0)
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
                    // extra is the message callback itself, cast without a check, and
                    // ChatMessageItem receives it with the message.
                    ChatMessageItem(message, extra as Function1<ChatMessage, Unit>, composer, 0)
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
                    // captured must be an ArrayList here, not just any List, or the cast fails.
                    // The row's action, DeferredAction kind 9, passes product.id to the IdHandler
                    // held in extra.
                    val product = (captured as ArrayList<*>)[index] as ListingItem
                    composer.startReplaceGroup(1127428737)
                    listingRow(product, DeferredAction(9, extra as IdHandler, product), composer, 8)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Other kinds were navigation-compose's NavHost entry content, merged here by the shrinker.
        }
        // Every kind returns Unit, which is only there to fill the Function4 return type.
        return Unit
    }
}
