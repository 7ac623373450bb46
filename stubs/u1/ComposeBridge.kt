// Shim helpers shared by the shrunk Compose names: runs a real composable from a plain function that
// was handed the Composer, and turns the raw longs the shrunk code passes (Color, TextUnit) into values.
package u1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * An unchecked cast of a lowered composable lambda to its composable type. Kotlin's own cast to a
 * function type checks the arity, which Compose's multi-arity lambdas misreport.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> erased(value: Any): T = value as T

@Suppress("UNCHECKED_CAST")
internal fun runComposable(composer: Composer, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** A Compose Color as the shrunk code holds it (its packed value). */
internal fun color(packed: Long): Color = Color(packed.toULong())

internal fun packed(color: Color): Long = color.value.toLong()

internal const val SP: Long = 0x1_0000_0000L
internal const val EM: Long = 0x2_0000_0000L

internal fun packUnit(type: Long, value: Float): Long = type or (value.toBits().toLong() and 0xFFFF_FFFFL)

/** A TextUnit from its packed value: the unit type sits above bit 32, the float bits below. */
internal fun textUnit(packed: Long): TextUnit = when (packed and 0xFF_0000_0000L) {
    SP -> Float.fromBits(packed.toInt()).sp
    EM -> Float.fromBits(packed.toInt()).em
    else -> TextUnit.Unspecified
}

/** Bit [index] of a `$default` mask: the parameter at that original position took its default. */
internal fun Int.isDefault(index: Int): Boolean = this and (1 shl index) != 0
