// Shim: semantic alias material.ActionButton.navigationItemColors = NavigationBarItemDefaults.colors in lowered
// form (as u1.g2_2.z).
package material

import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composer

object ActionButton {
    @JvmStatic fun navigationItemColors(
        selectedIconColor: Long, selectedTextColor: Long, indicatorColor: Long, unselectedIconColor: Long,
        unselectedTextColor: Long, composer: Composer, changed: Int, default: Int,
    ): NavigationBarItemColors = u1.g2_2.z(
        selectedIconColor, selectedTextColor, indicatorColor, unselectedIconColor, unselectedTextColor, composer, changed, default,
    )
}
