/*
 * Holds fixed button contents as composable RowScope lambdas, the slot type Material3 buttons take
 * for their content. @JvmField makes each one a plain static field for Java callers. Some labels
 * come from string resources and follow the locale, while others are fixed French text.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.nordedex.congo.R

/**
 * ProfileButtons — contenus des boutons du profil.
 */
object ProfileButtons {
    /**
     * Fixed text in the accent color, not localized.
     */
    @JvmField val activateLicenseButton: @Composable RowScope.() -> Unit = {
        Text("Activer ma licence", color = ColorPalette.accent, fontWeight = FontWeight.SemiBold)
    }
    @JvmField val profileSaveButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.profile_save_phone))
    }
    @JvmField val profileChangeButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.profile_change), color = ColorPalette.accent, fontSize = 11.sp)
    }
    /**
     * A single text glyph rather than an Icon, so its size follows fontSize.
     */
    @JvmField val closeIcon: @Composable RowScope.() -> Unit = {
        Text("\u2715", color = ColorPalette.highlight, fontSize = 13.sp)
    }
    /**
     * Plain text only; nothing here opens the policy, so any click handling comes from the
     * enclosing button.
     */
    @JvmField val privacyPolicyLink: @Composable RowScope.() -> Unit = {
        Text("Lire la politique : legal.example/privacy", color = ColorPalette.secondaryText, fontSize = 11.sp)
    }
    @JvmField val viewPlansButton: @Composable RowScope.() -> Unit = {
        Text("Voir les plans", color = ColorPalette.highlight, fontWeight = FontWeight.SemiBold)
    }
    /**
     * Bold resource label; unlike activateLicenseButton, it follows the locale.
     */
    @JvmField val activatePlanButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.profile_activate_license), fontWeight = FontWeight.Bold)
    }
    @JvmField val viewPlansOutlinedButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.profile_view_plans))
    }
    @JvmField val renewButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.profile_renew))
    }
    @JvmField val cancelSubscriptionButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.profile_cancel_subscription))
    }
    /**
     * The icon has no content description, so accessibility services read only the label after it.
     */
    @JvmField val shareWhatsappButton: @Composable RowScope.() -> Unit = {
        // icône de partage, espace, puis libellé
        Icon(Icons.Outlined.Share, null, Modifier.size(18.dp))
        Spacer(Modifier.size(8.dp))
        Text(stringResource(R.string.profile_share_whatsapp))
    }
}
