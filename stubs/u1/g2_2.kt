// Shim: shrunk, merged class u1.g2_2 holding material3 composables as R8 left them; each decodes its
// `$default` mask against the original parameter list. p: SnackbarHost(hostState, modifier, snackbar).
package u1

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
private fun <T> composable1(f: Any): @Composable (T) -> Unit {
    val lowered = f as Function3<T, Composer, Int, Unit>
    return { value -> lowered(value, androidx.compose.runtime.currentComposer, 0) }
}

object g2_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun p(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any?, composer: Composer, changed: Int, default: Int) =
        runComposable(composer) {
            SnackbarHost(
                hostState,
                if (default.isDefault(1) || modifier == null) Modifier else modifier,
                if (default.isDefault(2) || snackbar == null) { data -> Snackbar(data) } else composable1<SnackbarData>(snackbar),
            )
        }
}
