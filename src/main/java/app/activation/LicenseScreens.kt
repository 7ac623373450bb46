/*
 * Draws the licence bottom sheet and its four steps, picking the step from the string state.step
 * held by PhoneVerificationViewModel. LicenseDialog collects the view model's uiState and hands
 * the whole LicenseActivationUiState to whichever screen matches. The screens keep no state of
 * their own: they read fields from that state and send each user action back as a view model call
 * such as selectPlan, updatePhone, submitAssistanceRequest, updateCode or submitCode. Which screen
 * shows depends only on state.step. PlanOption and PlanCard are shared selectable controls styled
 * from the palette below.
 */
package app.activation

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.onboarding.AuthViewModel

/**
 * Licence access sheet:
 *
 *   - PLAN         → the user's interest (Plus / Premium, monthly / annual) and a WhatsApp number;
 *                    a member of the team contacts them and hands over the activation code.
 *   - REQUEST_SENT → confirmation that the request was transmitted.
 *   - CODE         → entry of the activation code.
 *   - ACTIVATED    → success state.
 */

// ── Palette ──────────────────────────────────────────────────────────────

internal val titleColor = Color(0xFF1A2332)
internal val bodyColor = Color(0xFF5A6B7D)
/**
 * accentColor marks selected options and cards, tints the request-sent icon and fills the main
 * button on every step.
 */
internal val accentColor = Color(0xFFFF6B00)

/**
 * Pill used for the billing period. The selected one gets a 2 dp accent border and semibold accent
 * text, and the others get a 1 dp border in the fixed colour with normal weight. modifier has no
 * default, so the caller sets the size, for example an equal weight inside a Row.
 */
@Composable
fun PlanOption(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(
            if (selected) 2.dp else 1.dp,
            if (selected) accentColor else Color(0xFFE1E6EC))) {
        Text(
            label,
            color = if (selected) accentColor else titleColor,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
    }
}

/**
 * Full-width clickable card for a plan. Selection changes the container colour, the border width
 * (2 dp against 1 dp) and the border colour. The title and subtitle look the same either way.
 */
@Composable
fun PlanCard(title: String, subtitle: String, selected: Boolean, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (selected) Color(0xFFFFF4EC) else Color.White),
        border = BorderStroke(
            if (selected) 2.dp else 1.dp,
            if (selected) accentColor else Color(0xFFE1E6EC))) {
        Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp)) {
            Text(title, color = titleColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            Text(subtitle, color = bodyColor, fontSize = 13.sp)
        }
    }
}

/** Bottom sheet hosting the licence steps. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicenseDialog(
    onDismiss: () -> Unit,
    onActivated: () -> Unit,
    onNavigate: () -> Unit = {},
    viewModel: PhoneVerificationViewModel = hiltViewModel(),
) {
    val activity = LocalContext.current as ComponentActivity
    val authViewModel: AuthViewModel = hiltViewModel(activity)
    // collectAsState recomposes the sheet each time uiState emits, so a step change in the view
    // model swaps the screen shown below.
    val state by viewModel.uiState.collectAsState()
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-expanded
    // stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    // ModalBottomSheet calls onDismissRequest when the user swipes the sheet down, taps outside it
    // or presses back. reset() runs before the caller's onDismiss.
    ModalBottomSheet(
        onDismissRequest = {
            viewModel.reset()
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(bottom = 24.dp)) {
            // step is a plain string. Any value other than the three matched here falls to the
            // else branch and shows the plan form, for example "plan" or a misspelt key.
            when (state.step) {
                "activated"    -> ActiveLicenseScreen(state) {
                    // onActivated runs before onDismiss. This path calls onDismiss directly, so
                    // the viewModel.reset() inside onDismissRequest does not run when the user
                    // taps Terminé.
                    onActivated()
                    onDismiss()
                }
                "request_sent" -> RequestSentScreen(state) { viewModel.showEnterCode() }
                "code"         -> CodeEntryScreen(state, viewModel)
                else           -> PlanChoiceScreen(state, viewModel)
            }
        }
    }
}

/** Success card for an active licence. */
@Composable
fun ActiveLicenseScreen(
    state: LicenseActivationUiState,
    onDone: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(Icons.Filled.CheckCircle, contentDescription = null, modifier = Modifier.size(56.dp), tint = Color(0xFF1B873F))
        Spacer(Modifier.height(14.dp))
        Text("Licence activée", color = titleColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        // Known plan keys get a capitalised label, and any other value is shown as stored. For
        // example "premium" reads "Premium", while "pro" would appear as "pro" in the sentence
        // below.
        val planLabel = when (state.activatedPlan) {
            "premium" -> "Premium"
            "plus"    -> "Plus"
            else      -> state.activatedPlan
        }
        Text(
            "Votre formule $planLabel est active. Toutes les fonctionnalités incluses sont débloquées.",
            color = bodyColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp)
        Spacer(Modifier.height(22.dp))
        Button(
            onClick = onDone,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = accentColor)) {
            Text("Terminé")
        }
    }
}

/** Plan step — "Quelle formule vous intéresse ?": no payment here. */
@Composable
fun PlanChoiceScreen(
    state: LicenseActivationUiState,
    viewModel: PhoneVerificationViewModel,
) {
    // Emits its children straight into the caller's Column in LicenseDialog, so the vertical
    // stacking and the 24 dp side padding come from there.
    Text("Quelle formule vous intéresse ?", color = titleColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(8.dp))
    Text(
        "Un membre de notre équipe vous recontacte et vous remet votre code d'activation.",
        color = bodyColor, fontSize = 14.sp, lineHeight = 20.sp)
    Spacer(Modifier.height(20.dp))
    // Selection is by string equality, so the keys passed to selectPlan must match the ones
    // compared here. If selectedPlan matches neither key, no card is highlighted.
    PlanCard(
        title = "Plus",
        subtitle = "Intelligence véhicule, décodeur de châssis étendu.",
        selected = state.selectedPlan == "plus",
        onClick = { viewModel.selectPlan("plus") },
    )
    Spacer(Modifier.height(10.dp))
    PlanCard(
        title = "Premium",
        subtitle = "Tout Plus, assistant à l'achat illimité, plus de véhicules.",
        selected = state.selectedPlan == "premium",
        onClick = { viewModel.selectPlan("premium") },
    )
    Spacer(Modifier.height(18.dp))
    Text("Durée", color = titleColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    Spacer(Modifier.height(8.dp))
    // Each option takes weight 1, so the two split the row width equally after the 10 dp gap.
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        PlanOption("Mensuel", selected = state.billingPeriod == "monthly",
            onClick = { viewModel.selectBillingPeriod("monthly") }, modifier = Modifier.weight(1.0F))
        PlanOption("Annuel", selected = state.billingPeriod == "annual",
            onClick = { viewModel.selectBillingPeriod("annual") }, modifier = Modifier.weight(1.0F))
    }
    Spacer(Modifier.height(18.dp))
    // The field shows state.whatsappE164 and sends each edit to updatePhone. Nothing on this
    // screen checks the number's format, and the field is locked while busy is true.
    OutlinedTextField(
        value = state.whatsappE164,
        onValueChange = viewModel::updatePhone,
        modifier = Modifier.fillMaxWidth(),
        enabled = !state.busy,
        label = { Text("Numéro WhatsApp") },
        placeholder = { Text("+000 00 000 0000") },
        supportingText = { Text("Nous vous recontactons sur ce numéro.") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        singleLine = true,
        shape = RoundedCornerShape(12.dp))
    // error is read inside the null check, so Kotlin smart-casts it to a non-null String for Text.
    if (state.error != null) {
        Spacer(Modifier.height(12.dp))
        Text(state.error, color = Color(0xFFB3261E), fontSize = 13.sp)
    }
    Spacer(Modifier.height(20.dp))
    // The button is disabled while busy is true, which blocks a repeat tap, and the spinner
    // replaces the label for that time. It is enabled whatever the phone field holds.
    Button(
        onClick = viewModel::submitAssistanceRequest,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        enabled = !state.busy,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = accentColor)) {
        if (state.busy) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White)
        } else {
            Text("Envoyer ma demande")
        }
    }
    Spacer(Modifier.height(12.dp))
    // Lets a user who already holds a code skip the request and go straight to the code step. Like
    // the other controls, it is disabled while busy.
    OutlinedButton(
        onClick = viewModel::showEnterCode,
        modifier = Modifier.fillMaxWidth(),
        enabled = !state.busy,
        shape = RoundedCornerShape(12.dp)) {
        Text("J'ai déjà un code")
    }
}

/** Code step — the code is handed over by a person, not fetched here. */
@Composable
fun CodeEntryScreen(
    state: LicenseActivationUiState,
    viewModel: PhoneVerificationViewModel,
) {
    Text("Activer ma licence", color = titleColor, fontSize = 22.sp, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(8.dp))
    Text(
        "Saisissez le code d'activation qui vous a été remis par votre revendeur ou par un agent Carlytics.",
        color = bodyColor, fontSize = 14.sp, lineHeight = 20.sp)
    Spacer(Modifier.height(20.dp))
    // isError follows state.error, so any error marks the field as invalid until the view model
    // clears it. The same message is printed under the field.
    OutlinedTextField(
        value = state.code,
        onValueChange = viewModel::updateCode,
        modifier = Modifier.fillMaxWidth(1.0F),
        enabled = !state.busy,
        label = { Text("Code d'activation") },
        placeholder = { Text("ex. ABC1234") },
        isError = state.error != null,
        keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None),
        singleLine = true,
        shape = RoundedCornerShape(12.dp))
    if (state.error != null) {
        Spacer(Modifier.height(8.dp))
        Text(state.error, color = Color(0xFFB3261E), fontSize = 13.sp)
    }
    Spacer(Modifier.height(20.dp))
    // The button is enabled only when not busy and the code holds a non-whitespace character. For
    // example "   " keeps it disabled, while " ab " enables it with the spaces still in the value.
    Button(
        onClick = viewModel::submitCode,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        enabled = !state.busy && state.code.isNotBlank(),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = accentColor)) {
        if (state.busy) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White)
        } else {
            Text("Activer")
        }
    }
    Spacer(Modifier.height(16.dp))
    // goToPlanChoice returns the user to the request form. The button is disabled while busy, like
    // every other control here.
    TextButton(
        onClick = viewModel::goToPlanChoice,
        modifier = Modifier.fillMaxWidth(),
        enabled = !state.busy) {
        Text("Je n'ai pas encore de code")
    }
    Spacer(Modifier.height(4.dp))
    // Static footer text with no click action, centred across the full width.
    Text(
        "Aussi disponible sur carlytics.example \u2014 Boutique Motorio.",
        modifier = Modifier.fillMaxWidth(),
        color = bodyColor,
        fontSize = 12.sp,
        textAlign = TextAlign.Center)
}

/** Request-sent step: the request was transmitted; the team contacts the user. */
@Composable
fun RequestSentScreen(
    state: LicenseActivationUiState,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(Icons.Filled.MarkEmailRead, contentDescription = null, modifier = Modifier.size(48.dp), tint = accentColor)
        Spacer(Modifier.height(14.dp))
        // alreadyOpen picks the title, telling a new request apart from one already on record. The
        // body text below is the same in both cases.
        Text(
            if (state.alreadyOpen) "Demande déjà enregistrée" else "Demande transmise",
            color = titleColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center)
        Spacer(Modifier.height(10.dp))
        Text(
            "Notre équipe vous recontacte et vous remet votre code d'activation. Vous le saisirez ici.",
            color = bodyColor, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
        // The reference card appears only when reference is non-blank, so an empty or
        // whitespace-only reference hides it along with its spacer.
        if (state.reference.isNotBlank()) {
            Spacer(Modifier.height(16.dp))
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFF5F7FA))) {
                Text(
                    "Référence : ${state.reference}",
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    color = titleColor,
                    fontSize = 13.sp)
            }
        }
        Spacer(Modifier.height(20.dp))
        // onBack is the showEnterCode callback from LicenseDialog, so this button moves the sheet
        // to the code step.
        Button(
            onClick = onBack,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = accentColor)) {
            Text("Saisir mon code")
        }
    }
}
