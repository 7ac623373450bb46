// Shim: shrunk, merged classes u1.n6_2 and u1.j6_2 of material3's segmented buttons: n6_2.a is
// SingleChoiceSegmentedButtonRowScope.SegmentedButton(selected, onClick, shape, ..., label) whose constant
// `$default` mask R8 folded away (every optional parameter is left at its default), n6_2.b is
// SingleChoiceSegmentedButtonRow(modifier, space, content), its mask folded too (space at its default),
// j6_2.c(index, count) SegmentedButtonDefaults.itemShape.
package u1

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

@Suppress("UNUSED_PARAMETER")
object n6_2 {
    @JvmStatic fun a(
        scope: SingleChoiceSegmentedButtonRowScope, selected: Boolean, onClick: Function0<*>, shape: Shape,
        modifier: Modifier?, enabled: Boolean, colors: Any?, border: Any?, interactionSource: Any?, icon: Any?,
        label: Any, composer: Composer, changed: Int, changed1: Int,
    ) = runComposable(composer) {
        with(scope) {
            SegmentedButton(selected = selected, onClick = { onClick() }, shape = shape, label = erased<@Composable () -> Unit>(label))
        }
    }

    @JvmStatic fun b(modifier: Modifier, space: Float, content: Any, composer: Composer, changed: Int) =
        runComposable(composer) {
            SingleChoiceSegmentedButtonRow(
                modifier, SegmentedButtonDefaults.BorderWidth,
                erased<@Composable SingleChoiceSegmentedButtonRowScope.() -> Unit>(content),
            )
        }
}

object j6_2 {
    @JvmStatic fun c(index: Int, count: Int, composer: Composer): Shape {
        lateinit var shape: Shape
        runComposable(composer) { shape = SegmentedButtonDefaults.itemShape(index, count) }
        return shape
    }
}
