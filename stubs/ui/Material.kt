// Shim: semantic aliases in ui of material3 composables in their lowered forms, named by their callers:
// ui.TextLabel.text = Text (u1.ea_2.b), ui.AppIcon.Icon = Icon (u1.h3_2.b), ui.ActionButton.Button =
// IconButton (u1.g2_2.i), ui.ActionButton.buttonColors = TopAppBarDefaults.topAppBarColors (u1.g2_2.I),
// ui.ScreenScaffold.scaffold = TopAppBar (u1.g0_2.b).
package ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

object TextLabel {
    @JvmStatic fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textAlign: m3.i_2?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = u1.ea_2.b(
        text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, default,
    )
}

object AppIcon {
    @JvmStatic fun Icon(
        imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long,
        composer: Composer, changed: Int, default: Int,
    ) = u1.h3_2.b(imageVector, contentDescription, modifier, tint, composer, changed, default)
}

object ActionButton {
    @JvmStatic fun Button(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = u1.g2_2.i(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, default)

    @JvmStatic fun buttonColors(
        containerColor: Long, navigationIconContentColor: Long, titleContentColor: Long,
        composer: Composer, changed: Int, default: Int,
    ): TopAppBarColors = u1.g2_2.I(containerColor, navigationIconContentColor, titleContentColor, composer, changed, default)
}

object ScreenScaffold {
    @JvmStatic fun scaffold(
        title: Any, modifier: Modifier?, navigationIcon: Any?, actions: Any?, windowInsets: WindowInsets?,
        colors: TopAppBarColors?, composer: Composer, changed: Int, default: Int,
    ) = u1.g0_2.b(title, modifier, navigationIcon, actions, windowInsets, colors, composer, changed, default)
}
