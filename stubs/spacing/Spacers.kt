// Shim: semantic alias spacing.Spacers.spacer = foundation-layout's Spacer in its lowered form (as di.a_2.d).
package spacing

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object Spacers {
    @JvmStatic fun spacer(modifier: Modifier, composer: Composer, changed: Int) = di.a_2.d(modifier, composer, changed)
}
