package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.nordedex.congo.R

/** [ProfileMenuAction] sous le nom que lui donnent les contenus du profil. */
typealias ProfileAction = ProfileMenuAction

/** Contenus fixes des boutons et champs des sections du profil. */
object ProfileSlots {
    /** Bouton icône de la carte de parrainage : copier le code. */
    val referralIconContent: @Composable () -> Unit = { Icon(Icons.Outlined.ContentCopy, contentDescription = "Copier le code") }

    /** Bouton d'invitation de la carte de parrainage. */
    val referralButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.profile_share_whatsapp)) }

    val phoneFieldLabel: @Composable () -> Unit = { Text("T\u00e9l\u00e9phone") }

    val savePhoneButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.profile_save_phone)) }
}
