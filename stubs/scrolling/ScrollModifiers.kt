// Shim: semantic aliases scrolling.ScrollModifiers.rememberScrollState = rememberScrollState(0) in its lowered form
// (as md.d_2.v), verticalScroll = Modifier.verticalScroll(state) (as md.d_2.C).
package scrolling

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ScrollModifiers {
    @JvmStatic fun rememberScrollState(composer: Composer): ScrollState = md.d_2.v(composer)

    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState): Modifier = md.d_2.C(modifier, state)
}
