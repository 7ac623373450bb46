/*
 * Renders one of three bottom-sheet states: the free basic-report button, the confirmation after
 * an activation request, or the request form. The first branch whose test passes wins:
 * showBasicAction is checked before requestSent, and the form is shown only when both are false.
 * requestSent, codeInput and isBusy belong to the caller and are read during composition, so
 * changing them from outside switches what is drawn. The form passes these same state holders to
 * onRequestCode.submit.
 */
package app.ui.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.repository.AppSettings
import app.ui.buttons.BasicReportButton
import app.ui.ScreenCallback

/**
 * Content of the AI credits bottom sheet: the basic-report action, the confirmation once an
 * activation request was sent, or the activation request form.
 */
internal class CreditsSheetContent(
    private val showBasicAction: Boolean,
    private val onDismissBasic: () -> Unit,
    private val onBasicReport: () -> Unit,
    private val basicFirstAction: () -> Unit,
    private val creditsInfo: AppSettings,
    private val onRequestCode: ScreenCallback,
    private val requestSent: MutableState<Boolean>,
    private val codeInput: MutableState<String>,
    private val isBusy: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = u1.runComposable(composer) {
        // The horizontal padding comes before verticalScroll, so it stays fixed outside the
        // scrolling area. The bottom padding comes after it, so it scrolls with the content and
        // leaves 28dp below the last item.
        val columnMod =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .verticalScroll(rememberScrollState())
                .padding(bottom = 28.dp)
        Column(
            modifier = columnMod,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // This branch wins even when requestSent.value is true, because showBasicAction is
            // tested first.
            if (showBasicAction) {
                BasicReportButton(
                    {
                        // The sheet is dismissed before the basic report is started, in that
                        // order, inside one click handler.
                        onDismissBasic()
                        onBasicReport()
                    },
                    basicFirstAction,
                    "Utiliser le rapport basique gratuit",
                )
            } else if (requestSent.value) {
                // This branch is reached only when showBasicAction is false and requestSent.value
                // is true. Its close button only calls onDismissBasic and does not reset
                // requestSent.
                Text("Demande transmise", style = MaterialTheme.typography.titleLarge)
                Text(
                    text = "Notre équipe prend contact avec vous sous peu pour valider votre dossier et vous délivrer votre clé d'activation.",
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Button(onClick = onDismissBasic, modifier = Modifier.fillMaxWidth()) {
                    Text("Fermer")
                }
            } else {
                Text(text = "Crédits IA", style = MaterialTheme.typography.titleLarge)
                // The bundle size is interpolated as it stands. For example, a kCreditBundle of 10
                // gives "Un pack de 10 analyses est disponible."
                Text(
                    text =
                        "Vos analyses gratuites sont épuisées. " +
                            "Un pack de ${creditsInfo.kCreditBundle} analyses est disponible.",
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Every keystroke is written straight into codeInput. The field is labelled as an
                // e-mail address, and that text is what submit receives.
                OutlinedTextField(
                    value = codeInput.value,
                    onValueChange = { codeInput.value = it },
                    label = { Text("Adresse e-mail") },
                    supportingText = { Text("Nous vous contacterons à cette adresse.") },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
                // submit gets the MutableState holders themselves, not their values, so it can
                // read the input and update isBusy and requestSent. The button is disabled while
                // isBusy.value is true, which blocks a second submission until it goes back to
                // false.
                Button(
                    onClick = { onRequestCode.submit(codeInput, isBusy, requestSent) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !isBusy.value,
                ) {
                    // While busy, the spinner replaces the label inside the same full-width
                    // button.
                    if (isBusy.value) {
                        CircularProgressIndicator()
                    } else {
                        Text("Valider")
                    }
                }
                Text(
                    text = "Aussi disponible sur magasin.example — Magasin Exemple.",
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // This calls basicFirstAction directly, without onDismissBasic, unlike the
                // combined click in the showBasicAction branch.
                Button(onClick = basicFirstAction, modifier = Modifier.fillMaxWidth()) {
                    Text("Utiliser le rapport basique gratuit")
                }
            }
        }
    }
}
