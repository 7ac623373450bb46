/*
 * Holds four fixed composable labels, each drawing one Text inside a RowScope. The first two pass
 * explicit colours, while the last two omit colour and use a different font weight.
 */
package app.activation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import f3.v_2

/** Contenus des boutons de l'écran d'activation de licence. */
object ActionButtonContent {
    @JvmField val NO_CODE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Je n'ai pas de code", color = bodyColor, fontWeight = v_2.p)
    }

    @JvmField val ALREADY_HAVE_CODE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("J'ai déjà un code", color = titleColor, fontWeight = v_2.p)
    }

    /**
     * No colour is passed, so the Text takes its colour from the surrounding style and content
     * colour.
     */
    @JvmField val ENTER_CODE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Saisir mon code", fontWeight = v_2.r)
    }

    @JvmField val CONTINUE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("Continuer", fontWeight = v_2.r)
    }
}
