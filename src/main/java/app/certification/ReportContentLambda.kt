/*
 * Holds composable slot lambdas for a report card and its buttons as fixed fields of one object,
 * so callers reuse the same lambda instances instead of building new ones. @JvmField exposes each
 * as a plain static field. The button lambdas run in RowScope and lay out an optional icon, a
 * spacer and a French label.
 */
package app.certification

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import icons.ReportIcons

internal object ReportContentLambda {
    /**
     * Small orange body text telling the user the report expired after 90 days.
     */
    @JvmField val cardContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "⚠ Ce rapport a expiré (90 jours).",
            modifier = Modifier.padding(12.dp),
            color = Color(0xFFE65100),
            style = MaterialTheme.typography.bodySmall,
        )
    }

    /**
     * 20dp icon, 8dp gap, then label; the icon has a null content description, so only the text is
     * announced.
     */
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = {
        Icon(ReportIcons.pdfIcon(), null, Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text("Voir le rapport PDF complet")
    }

    /**
     * Same layout as buttonContent, with the verified-user icon for a report already kept.
     */
    @JvmField val verifiedButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.VerifiedUser, null, Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text("Déjà conservé ✓")
    }

    @JvmField val pdfButtonContent: @Composable RowScope.() -> Unit = {
        Text("Voir le rapport")
    }

    /**
     * Text-only label, with no icon or spacer.
     */
    @JvmField val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text("Réessayer")
    }
}
