/*
 * Builds composable content from a LicenseActivationUiState: two button bodies and the body of a
 * reference card. Both buttons show a 20 dp spinner instead of their label while busy is true. The
 * card shows the reference under a small caption. Each lambda captures the state object it was
 * built from, and the state's fields are read-only, so the content only changes when the lambda is
 * rebuilt with a newer state.
 */
package app.activation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import d1.i_2
import d2.r_2
import f3.v_2
import x1.b_2

/**
 * Contenus de l'écran d'activation qui dépendent de [LicenseActivationUiState] :
 * boutons d'envoi et d'activation, carte de référence.
 */
object ActivationContent {

    /** Bouton d'envoi de la demande : indicateur de progression pendant le traitement. */
    fun sendRequestButton(ui: LicenseActivationUiState): @Composable RowScope.() -> Unit = {
        if (ui.busy) {
            // The colour comes from r_2.e converted to ULong, which Color takes as its packed
            // value. The 20 dp size and 2 dp stroke keep the spinner about as high as a text
            // label.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color(r_2.e.toULong()),
                strokeWidth = 2.dp
            )
        } else {
            // This branch runs only when busy is false, so the label and the spinner never show at
            // the same time.
            Text("Envoyer ma demande", fontWeight = v_2.r)
        }
    }

    /** Bouton d'activation : indicateur de progression pendant le traitement. */
    fun activateButton(ui: LicenseActivationUiState): @Composable RowScope.() -> Unit = {
        if (ui.busy) {
            // This is the same spinner as the send button, so the two buttons differ only in their
            // idle label.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color(r_2.e.toULong()),
                strokeWidth = 2.dp
            )
        } else {
            Text("Activer", fontWeight = v_2.r)
        }
    }

    /** Contenu de la carte affichant la référence de la demande. */
    fun referenceCard(ui: LicenseActivationUiState): @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = i_2.c,
            horizontalAlignment = b_2.B
        ) {
            // The caption is smaller than the reference below it and uses the body colour, so the
            // reference stands out.
            Text(
                text = "Votre référence",
                color = bodyColor,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(4.dp))
            // reference defaults to an empty string, so before it is set the card shows the
            // caption above an empty Text.
            Text(
                text = ui.reference,
                color = titleColor,
                fontSize = 18.sp,
                fontWeight = v_2.r
            )
        }
    }
}
