// Shim: shrunk, merged class md.d_2: v(composer) is rememberScrollState(0), C(modifier, state) verticalScroll(state),
// p(modifier, state) horizontalScroll(state);
// the field a caches the AutoMirrored.Outlined.Send icon; n() is Icons.Outlined.Settings.
package md

import androidx.compose.material.icons.filled.Refresh
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import u1.runComposable

object d_2 {
    @JvmField var a: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic fun n(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Outlined.Settings

    /** Icons.Filled.Refresh */
    @JvmStatic fun m(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Refresh

    @JvmStatic fun v(composer: Composer): ScrollState {
        lateinit var state: ScrollState
        runComposable(composer) { state = rememberScrollState(0) }
        return state
    }

    @JvmStatic fun C(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    @JvmStatic fun p(modifier: Modifier, state: ScrollState): Modifier = modifier.horizontalScroll(state)
}
