// Shim: semantic aliases resources.StringResources.stringResource(id, changed, composer) (and getString) = stringResource(id)
// and formattedStringResource(id, args, composer) = stringResource(id, args), in lowered form (as e0.d_2.P/Q);
// backArrow() = the back arrow icon (as e0.d_2.D).
package resources

import androidx.compose.runtime.Composer

object StringResources {
    @JvmStatic fun stringResource(id: Int, changed: Int, composer: Composer): String = e0.d_2.P(id, changed, composer)

    @JvmStatic fun getString(id: Int, changed: Int, composer: Composer): String = e0.d_2.P(id, changed, composer)

    @JvmStatic fun backArrow(): androidx.compose.ui.graphics.vector.ImageVector = e0.d_2.D()

    @JvmStatic fun formattedStringResource(id: Int, args: Array<out Any?>, composer: Composer): String = e0.d_2.Q(id, args, composer)

    /**
     * Section sans paramètre que ScreenInvoker (cas 4) redessine ; rien dans l'arbre ne dit ce
     * qu'elle montre et aucun appelant ne la crée : elle ne dessine rien.
     */
    @JvmStatic fun Render(composer: Composer, changed: Int) {}
}
