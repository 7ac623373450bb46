package admin.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nordedex.congo.R

/**
 * Contenu du bouton de contact expert : icone WhatsApp suivie du libelle.
 */
val ExpertContactButton: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_whatsapp),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.admin_contact_expertdiag))
}
