/*
 * Gives a pager's lazy layout its item count, its keys and the content of each page. Keys come
 * from the key-index map first and fall back to the interval content. Each page is composed inside
 * a pinnable item tied to the state's pinned pages, within a restart group that can call Item
 * again with the same arguments. Two providers are equal when their interval content is equal.
 */
package app.pager.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import composables.PagerItemProviderLambda
import composables.PagerItemProviderScope
import helpers.Helpers
import intervals.IntervalContent
import keyindex.KeyIndexMap
import lazylayout.ItemProvider

class PagerLazyLayoutItemProvider(
    @JvmField val state: DefaultPagerState,
    intervalContent: PagerIntervalContent,
    @JvmField val keyMapping: KeyIndexMap,
) : ItemProvider {

    @JvmField
    val itemsSource: IntervalContent = intervalContent

    override fun itemCount() = itemsSource.intervals().size

    override fun getIndex(key: Any) = keyMapping.getIndex(key)

    /**
     * When the map gives null, the content's own key for that index is used.
     */
    override fun getKey(index: Int): Any {
        return keyMapping.getKey(index) ?: itemsSource.getKey(index)
    }

    override fun Item(
        index: Int,
        key: Any?,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.startRestartGroup(-1201380429)
        if (isTraceInProgress()) {
            traceEventStart(
                -1201380429,
                changed,
                -1,
                "androidx.compose.foundation.pager.PagerLazyLayoutItemProvider.Item (LazyLayoutPager.kt:195)"
            )
        }
        // The flags passed on shift the caller's changed bits left by three, keep only the bits in
        // 0x70 and set 0xe08; changed 2 gives 16, so the result is 0xe18.
        Helpers.PinnableItem(key, index, this@PagerLazyLayoutItemProvider.state.pinnedPages, composableLambda(restartComposer, 1142237095, true, PagerItemProviderLambda(this@PagerLazyLayoutItemProvider, index, 3)), restartComposer, changed shl 3 and 0x70 or 0xe08)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // A non-null scope means this group can restart, and the update registers a lambda that
        // calls Item again with the same index, key and flags.
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(PagerItemProviderScope(this@PagerLazyLayoutItemProvider, index, key, changed, 2))
        }
    }

    /**
     * Equality and the hash both use only the items source and ignore state and key mapping, so
     * the two stay consistent with each other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PagerLazyLayoutItemProvider) {
            return false
        }
        return itemsSource == other.itemsSource
    }

    override fun hashCode(): Int {
        return itemsSource.hashCode()
    }
}
