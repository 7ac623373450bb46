// Shim: semantic aliases of material3 in its lowered form: MaterialComponents (Card, CardDefaults.cardColors and
// cardElevation, Button, OutlinedButton, IconButton, as u1.g2_2) and ButtonColorsFactory (ButtonDefaults, as u1.q0_2).
package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object MaterialComponents {
    @JvmStatic fun card(
        modifier: Modifier?, shape: Shape?, colors: CardColors?, elevation: CardElevation?, border: BorderStroke?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = u1.g2_2.c(modifier, shape, colors, elevation, border, content, composer, changed, default)

    @JvmStatic fun cardColors(containerColor: Long, composer: Composer, changed: Int): CardColors =
        u1.g2_2.w(containerColor, composer, changed)

    @JvmStatic fun cardElevation(defaultElevation: Float, composer: Composer, changed: Int, default: Int): CardElevation =
        u1.g2_2.x(defaultElevation, composer, changed, default)

    @JvmStatic fun button(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        elevation: ButtonElevation?, border: BorderStroke?, contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = u1.g2_2.a(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content, composer, changed, default)

    @JvmStatic fun outlinedButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, shape: Shape?, colors: ButtonColors?,
        border: BorderStroke?, contentPadding: PaddingValues?, interactionSource: MutableInteractionSource?, content: Any,
        composer: Composer, changed: Int, default: Int,
    ) = u1.g2_2.n(onClick, modifier, enabled, shape, colors, border, contentPadding, interactionSource, content, composer, changed, default)

    @JvmStatic fun iconButton(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = u1.g2_2.i(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default)
}

object ButtonColorsFactory {
    @JvmField val contentPadding: PaddingValues = u1.q0_2.a

    @JvmStatic fun buttonColors(
        containerColor: Long, contentColor: Long, disabledContainerColor: Long, disabledContentColor: Long,
        composer: Composer, changed: Int, default: Int,
    ): ButtonColors = u1.q0_2.a(containerColor, contentColor, disabledContainerColor, disabledContentColor, composer, changed, default)
}
