/*
 * Acts as a one-argument lambda whose meaning depends on variant. Variants 0, 1, 3 and 4 treat the
 * argument as an index into items. Every other variant treats it as a Placeable.PlacementScope and
 * hands each element, in list order and at offset 0, 0, to q2.r0_2.d, g or h. The list is read
 * here but never changed.
 */
package app.screens

import androidx.compose.ui.layout.Placeable
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

// Lambda over a list of items; the variant selects the operation.
class ListItemsBuilder(val variant: Int, val items: ArrayList<*>) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // Any Number is accepted and toInt truncates it. An index outside 0 until
                // items.size throws IndexOutOfBoundsException.
                val index = (p1 as Number).toInt()
                items[index]
            }
            1 -> {
                val index = (p1 as Number).toInt()
                items[index]
            }
            2 -> {
                // Variant 2 and the else branch use d, variant 5 uses h, and variants 6 to 8 use
                // g. Every element must be a q2.s0_2 or the cast throws.
                val scope = p1 as Placeable.PlacementScope
                val list = items
                val size = list.size
                for (i in 0 until size) {
                    q2.r0_2.d(scope, list[i] as q2.s0_2, 0, 0)
                }
                return Unit
            }
            3 -> {
                val index = (p1 as Number).toInt()
                items[index]
            }
            4 -> {
                val index = (p1 as Number).toInt()
                items[index]
            }
            5 -> {
                val scope = p1 as Placeable.PlacementScope
                val list = items
                val size = list.size
                for (i in 0 until size) {
                    q2.r0_2.h(scope, list[i] as q2.s0_2, 0, 0)
                }
                return Unit
            }
            6 -> {
                val scope = p1 as Placeable.PlacementScope
                val list = items
                val size = list.size
                for (i in 0 until size) {
                    q2.r0_2.g(scope, list[i] as q2.s0_2, 0, 0)
                }
                return Unit
            }
            7 -> {
                val scope = p1 as Placeable.PlacementScope
                val list = items
                // 0..lastIndex covers the same indices as 0 until size. For an empty list
                // lastIndex is -1, so the loop does not run.
                for (i in 0..list.lastIndex) {
                    q2.r0_2.g(scope, list[i] as q2.s0_2, 0, 0)
                }
                return Unit
            }
            8 -> {
                val scope = p1 as Placeable.PlacementScope
                val list = items
                for (i in 0..list.lastIndex) {
                    q2.r0_2.g(scope, list[i] as q2.s0_2, 0, 0)
                }
                return Unit
            }
            else -> {
                val scope = p1 as Placeable.PlacementScope
                val list = items
                val size = list.size
                for (i in 0 until size) {
                    q2.r0_2.d(scope, list[i] as q2.s0_2, 0, 0)
                }
                return Unit
            }
        }
        return null
    }
}
