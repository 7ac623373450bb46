/*
 * Fills a lazy list from a state holding the requests, read as List<*> on each call. Kind 0 emits
 * one row per request, with keys from IndexedKeyLambda over MappingFunction 4, followed by one
 * trailing item. Any other kind emits rows without keys and no trailing item. ListItemAccessor
 * serves as the content type lookup, and ItemContentLambda draws each row.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.ui.MappingFunction
import app.screens.ItemContentLambda as ListItemContent
import app.screens.ServiceRequestComposables as ListComposables
import app.vehicle.IndexedKeyLambda as ListKeyLambda
import androidx.compose.foundation.lazy.item
import androidx.compose.foundation.lazy.items

class RequestsLazyListBuilder(
    private val filteredRequests: State<*>,
    private val kind: Int
) : (LazyListScope) -> Unit {

    override fun invoke(LazyColumn: LazyListScope) {
        when (kind) {
            0 -> {
                val value = filteredRequests.value as List<*>
                val keyMapper = MappingFunction(4)
                LazyColumn.items(
                    value.size,
                    key = ListKeyLambda(4, keyMapper, value),
                    contentType = ListItemAccessor(value, 0),
                    itemContent = ListItemContent(value, 0)
                )
                LazyColumn.item(content = ListComposables.content)
            }

            else -> {
                val value = filteredRequests.value as List<*>
                LazyColumn.items(
                    value.size,
                    key = null,
                    contentType = ListItemAccessor(value, 11),
                    itemContent = ListItemContent(value, 3)
                )
            }
        }
    }

}
