// Shim: shrunk compose-animation name a_2.c, AnimatedVisibility(visible, modifier, enter, exit, label, content) called
// with an explicit Composer, its `$default` mask over the 6 parameters.
package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import u1.erased
import u1.isDefault
import u1.runComposable

object a_2 {
    @JvmStatic fun c(
        visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = runComposable(composer) {
        AnimatedVisibility(
            visible = visible,
            modifier = if (default.isDefault(1) || modifier == null) Modifier else modifier,
            enter = if (default.isDefault(2) || enter == null) fadeIn() + expandIn() else enter,
            exit = if (default.isDefault(3) || exit == null) shrinkOut() + fadeOut() else exit,
            label = if (default.isDefault(4) || label == null) "AnimatedVisibility" else label,
            content = erased<@Composable AnimatedVisibilityScope.() -> Unit>(content),
        )
    }
}
