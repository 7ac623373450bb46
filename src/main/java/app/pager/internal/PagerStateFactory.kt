/*
 * Shares one lambda class between a placement step that does nothing and rebuilding a
 * DefaultPagerState from a saved list, chosen by mode, and the companion holds one instance of
 * each.
 */
package app.pager.internal

import kotlin.jvm.internal.Lambda
import layout.PlacementScope

/** Mode 0 ignores its placement scope; any other mode rebuilds a pager state from its saved list. */
class PagerStateFactory(arity: Int, @JvmField val mode: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(any: Any?): Any? {
        when (mode) {
            0 -> {
                any as PlacementScope
                return Unit
            }
            else -> {
                // The list must hold an Int at index 0 and a Float at index 1, and the whole list
                // also goes to the page count provider.
                val list = any as List<*>
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                val pageCountProvider = PageCountProvider(list, 0)
                return DefaultPagerState(intValue, floatValue, pageCountProvider)
            }
        }
    }

    companion object {
        @JvmField
        val IGNORE_PLACEMENT = PagerStateFactory(1, 0)

        @JvmField
        val RESTORE = PagerStateFactory(1, 1)
    }
}
