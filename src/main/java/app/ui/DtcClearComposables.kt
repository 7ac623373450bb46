/*
 * Shows the fault-code clearing flow as a modal bottom sheet. ClearDtcBackground takes the current
 * ScanStep and hands each state subtype to one private composable, passing the caller's callbacks
 * down. The buttons only call those lambdas, so the step sequence is driven entirely by whoever
 * supplies the state. The only local UI state is the acknowledgement checkbox in the confirmation
 * step; everything else is read from the state objects. showSectionTitle and showQuotaLine are
 * shared by the steps so that titles and the daily quota line look the same everywhere.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.R
import app.maintenance.NoDataResult
import app.maintenance.Rejected
import app.maintenance.Success
import app.repository.ClearQuota
import theme.ColorPalette
import ui.AppUtils

// Couleurs propres à cet écran (carte d'avertissement, résultat de l'effacement) :
private val ColorBorder = Color(0xFFFFD54F)  // bordure de la carte d'avertissement
private val ColorSurface = Color(0xFFFFF8E1)  // fond de la carte d'avertissement
private val ColorWarning = Color(0xFF8D6E00)  // texte d'avertissement
/**
 * Only showClearResult uses these two, picking one for the result message according to whether the
 * outcome is Success.
 */
private val ColorSuccess = Color(0xFF1B873F)
private val ColorFailure = Color(0xFFB3261E)
// Tailles de texte de cet écran :
private const val DESC_FONT_SIZE = 14  // texte descriptif
private const val BODY_FONT_SIZE = 13  // texte courant
private const val SMALL_FONT_SIZE = 12  // note discrète

/**
 * Feuille modale "Effacer les codes défaut" : affiche l'étape courante du flux.
 * Rien n'est affiché tant que l'état est [CheckIdle].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClearDtcBackground(
    state: ScanStep,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onPurchase: () -> Unit,
    onProceed: () -> Unit,
) {
    // Returning before ModalBottomSheet keeps the sheet out of composition entirely, so its sheet
    // state is created fresh each time the flow leaves CheckIdle.
    if (state is CheckIdle) return
    // Swiping the sheet away or tapping the scrim calls the same onDismiss that the cancel and
    // back buttons receive. skipPartiallyExpanded makes the sheet open fully expanded.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = Color.White,
    ) {
        // One padded column holds every step, so the step composables emit their elements directly
        // into it without their own containers.
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
            // Each branch gets only the callbacks its buttons need. Any other ScanStep subtype
            // falls to else and leaves the sheet open with an empty column.
            when (state) {
                is Working -> showClearProgress(state.step)
                is ConfirmResult -> showConfirmDialog(state, onConfirm, onDismiss)
                is DeniedResult -> showBlockedReason(state, onPurchase, onDismiss)
                is DoneResult -> showClearResult(state, onDismiss)
                is EngineUnknown -> showUnsupportedEngine(state, onProceed, onDismiss)
                is ScanStep.Error -> showClearError(state.message, onDismiss)
                else -> Unit
            }
        }
    }
}

/** Étape d'attente : titre, indicateur de progression et message en cours. */
@Composable
internal fun showClearProgress(message: String) {
    // The title is fixed, and the varying text comes from the step string in Working.
    showSectionTitle(stringResource(R.string.dtc_clear_title))
    Row(verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        AppUtils.Spacer(androidx.compose.ui.Modifier.size(12.dp))
        Text(text = message, color = ColorPalette.TextSecondary, fontSize = DESC_FONT_SIZE.sp)
    }
    AppUtils.Spacer(androidx.compose.ui.Modifier.height(20.dp))
}

/** Confirmation avant effacement : avertissement, codes concernés et case d'acquittement obligatoire. */
@Composable
private fun showConfirmDialog(result: ConfirmResult, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // The checkbox value is remembered, not stored in the flow state, so it starts unchecked each
    // time this step enters composition.
    var checked by remember { mutableStateOf(false) }
    showSectionTitle(stringResource(R.string.dtc_clear_confirm_title))
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(ColorSurface, RoundedCornerShape(12.dp))
            .border(1.dp, ColorBorder, RoundedCornerShape(12.dp))
            .padding(14.dp),
    ) {
        Text(
            text = stringResource(R.string.dtc_clear_warning_title),
            color = ColorWarning, fontSize = DESC_FONT_SIZE.sp, fontWeight = FontWeight.Bold,
        )
        AppUtils.Spacer(androidx.compose.ui.Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.dtc_clear_warning_body),
            color = ColorWarning, fontSize = BODY_FONT_SIZE.sp, lineHeight = 18.sp,
        )
        AppUtils.Spacer(androidx.compose.ui.Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.dtc_clear_losses),
            color = ColorWarning, fontSize = SMALL_FONT_SIZE.sp, lineHeight = 17.sp,
        )
    }

    AppUtils.Spacer(androidx.compose.ui.Modifier.height(16.dp))
    // The code count is passed as a format argument, for example 3 codes gives the header
    // formatted with 3. With an empty list the header still shows, formatted with 0.
    Text(
        text = stringResource(R.string.dtc_clear_codes_header, result.codes.size),
        color = ColorPalette.TextPrimary, fontSize = DESC_FONT_SIZE.sp, fontWeight = FontWeight.SemiBold,
    )
    AppUtils.Spacer(androidx.compose.ui.Modifier.height(8.dp))
    // An empty list replaces the bullets with the no-active-code text. The acknowledgement and
    // confirm button are still shown.
    if (result.codes.isEmpty()) {
        Text(
            text = stringResource(R.string.dtc_clear_no_active_code),
            color = ColorPalette.TextSecondary, fontSize = BODY_FONT_SIZE.sp,
        )
    } else {
        // Liste bornée en hauteur, défilante au-delà :
        Column(
            modifier = Modifier.heightIn(max = 160.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Each code is printed with its string form after a bullet, in list order. Beyond 160
            // dp of height the list scrolls inside the sheet.
            result.codes.forEach { code ->
                Text(
                    text = "• $code",
                    color = ColorPalette.TextPrimary, fontSize = BODY_FONT_SIZE.sp, fontWeight = FontWeight.Medium,
                )
            }
        }
    }

    AppUtils.Spacer(androidx.compose.ui.Modifier.height(14.dp))
    Text(
        text = stringResource(R.string.dtc_clear_note_them),
        color = ColorPalette.TextSecondary, fontSize = SMALL_FONT_SIZE.sp,
    )

    AppUtils.Spacer(androidx.compose.ui.Modifier.height(14.dp))
    // Le bouton de confirmation reste désactivé tant que la case n'est pas cochée.
    Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        // Only this checkbox writes to checked, and the confirm button reads it through enabled.
        Checkbox(checked = checked, onCheckedChange = { checked = it })
        AppUtils.Spacer(androidx.compose.ui.Modifier.size(4.dp))
        Text(
            text = stringResource(R.string.dtc_clear_ack),
            color = ColorPalette.TextPrimary, fontSize = BODY_FONT_SIZE.sp, lineHeight = 18.sp,
        )
    }

    AppUtils.Spacer(androidx.compose.ui.Modifier.height(8.dp))
    // Hidden entirely when the quota has no positive limit, see showQuotaLine.
    showQuotaLine(result.quota)

    AppUtils.Spacer(androidx.compose.ui.Modifier.height(16.dp))
    // onConfirm can fire only after the user has ticked the acknowledgement.
    Button(
        onClick = onConfirm,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        enabled = checked,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Accent),
    ) {
        Text(text = stringResource(R.string.dtc_clear_confirm_cta))
    }
    AppUtils.Spacer(androidx.compose.ui.Modifier.height(10.dp))
    // onCancel is the sheet's onDismiss, so cancelling acts the same as swiping the sheet away.
    OutlinedButton(
        onClick = onCancel,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(12.dp),
    ) {
        Text(text = stringResource(R.string.dtc_clear_cancel))
    }
}

/** Effacement refusé côté compte : quota du jour épuisé, compte requis ou offre requise. */
@Composable
private fun showBlockedReason(info: DeniedResult, action: () -> Unit, onClose: () -> Unit) {
    // The reason is matched as a raw string. Any value other than the two listed, including an
    // unknown one, shows the plan-required title and body.
    when (info.reason) {
        "quota_exceeded" -> {
            showSectionTitle(stringResource(R.string.dtc_clear_quota_exhausted_title))
            // The daily limit is inserted into the body, for example a limit of 3 gives the text
            // formatted with 3.
            Text(
                text = stringResource(R.string.dtc_clear_quota_exhausted_body, info.quota.limit),
                color = ColorPalette.TextSecondary, fontSize = DESC_FONT_SIZE.sp, lineHeight = 20.sp,
            )
        }
        "account_required" -> {
            showSectionTitle(stringResource(R.string.dtc_clear_account_required_title))
            Text(
                text = stringResource(R.string.dtc_clear_account_required_body),
                color = ColorPalette.TextSecondary, fontSize = DESC_FONT_SIZE.sp, lineHeight = 20.sp,
            )
        }
        else -> {
            showSectionTitle(stringResource(R.string.dtc_clear_plan_required_title))
            Text(
                text = stringResource(R.string.dtc_clear_plan_required_body),
                color = ColorPalette.TextSecondary, fontSize = DESC_FONT_SIZE.sp, lineHeight = 20.sp,
            )
        }
    }
    AppUtils.Spacer(androidx.compose.ui.Modifier.height(20.dp))

    // Quota du jour épuisé : aucun achat proposé, seulement la fermeture.
    if (info.reason != "quota_exceeded") {
        // For account_required and every other non-quota reason, this button calls onPurchase
        // under the purchase label.
        Button(
            onClick = action,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Accent),
        ) {
            Text(text = stringResource(R.string.purchase_cta_launch))
        }
        AppUtils.Spacer(androidx.compose.ui.Modifier.height(10.dp))
    }
    // Every reason keeps this exit, which calls onDismiss under the back-home label.
    OutlinedButton(
        onClick = onClose,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(12.dp),
    ) {
        Text(text = stringResource(R.string.backHome))
    }
}

/** Résultat de l'effacement, tel que rapporté par le calculateur. */
@Composable
private fun showClearResult(result: DoneResult, onClose: () -> Unit) {
    // Only Success counts as done. Rejected, NoDataResult and any other result get the failure
    // title, the failure color and no remaining-codes summary.
    val ok = result.result is Success
    showSectionTitle(
        if (ok) stringResource(R.string.dtc_clear_done_ok) else stringResource(R.string.dtc_clear_done_failed),
    )

    // ModelBase is not sealed: the else branch holds ParseError, and any other result reads the
    // same way.
    val message = when (val r = result.result) {
        is Success -> "Codes effacés. Le calculateur a confirmé."
        // Code de réponse négative renvoyé par le calculateur :
        is Rejected -> {
            // The code is uppercased so that lowercase replies match the literal branches. A null
            // code also yields null and falls through to else.
            val code = r.negativeCode?.uppercase()
            // Codes 11 and 12 share one message. Any other code is shown unchanged in the generic
            // refusal text: for example "7f" gives "… (code 7f)." because the original value, not
            // the uppercased one, is printed. A null code omits the parentheses.
            when (code) {
                "11", "12" -> "Ce véhicule ne prend pas en charge l'effacement standard (Mode 04) via l'OBD."
                "22" -> "Le calculateur a refusé : coupez le moteur en laissant le contact mis, puis réessayez."
                "33" -> "Effacement protégé par le constructeur sur ce véhicule (code d'accès requis)."
                else -> "Le calculateur a refusé l'effacement" + r.negativeCode?.let { " (code $it)" }.orEmpty() + "."
            }
        }
        is NoDataResult -> "Pas de réponse du calculateur. Vérifiez le dongle et le contact."
        else -> "Réponse du calculateur incompréhensible — effacement non confirmé."
    }
    Text(
        text = message,
        color = if (ok) ColorSuccess else ColorFailure,
        fontSize = DESC_FONT_SIZE.sp,
        lineHeight = 20.sp,
    )
    // The remaining-codes count and the next-steps text are shown only on success.
    if (ok) {
        AppUtils.Spacer(androidx.compose.ui.Modifier.height(12.dp))
        // A count of 0 picks the none-remaining text. For example 2 picks the still-present text
        // formatted with 2.
        val still = result.codesAfter.size
        Text(
            text = if (still == 0) {
                stringResource(R.string.dtc_clear_none_remaining)
            } else {
                stringResource(R.string.dtc_clear_still_present, still)
            },
            color = ColorPalette.TextSecondary, fontSize = BODY_FONT_SIZE.sp, lineHeight = 18.sp,
        )

        AppUtils.Spacer(androidx.compose.ui.Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.dtc_clear_next_steps_title),
            color = ColorPalette.TextPrimary, fontSize = BODY_FONT_SIZE.sp, fontWeight = FontWeight.SemiBold,
        )
        AppUtils.Spacer(androidx.compose.ui.Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.dtc_clear_next_steps_body),
            color = ColorPalette.TextSecondary, fontSize = SMALL_FONT_SIZE.sp, lineHeight = 17.sp,
        )
    }
    AppUtils.Spacer(androidx.compose.ui.Modifier.height(12.dp))
    // The quota line appears after both success and failure, since the result carries its own
    // quota.
    showQuotaLine(result.quota)
    AppUtils.Spacer(androidx.compose.ui.Modifier.height(18.dp))
    Button(
        onClick = onClose,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Accent),
    ) {
        Text(text = stringResource(R.string.backHome))
    }
}

/** Échec avant tout effacement : message et fermeture. */
@Composable
private fun showClearError(message: String, onClose: () -> Unit) {
    // Shares its title with the unsupported-engine step when canProceed is false. The text is
    // whatever message the Error state carries.
    showSectionTitle(stringResource(R.string.dtc_clear_impossible))
    Text(
        text = message,
        color = ColorPalette.TextSecondary,
        fontSize = DESC_FONT_SIZE.sp,
        lineHeight = 20.sp,
    )
    AppUtils.Spacer(androidx.compose.ui.Modifier.height(20.dp))
    Button(
        onClick = onClose,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Accent),
    ) {
        Text(text = stringResource(R.string.backHome))
    }
}

/** Moteur non pris en charge (ou inconnu) pour l'effacement. */
@Composable
private fun showUnsupportedEngine(result: EngineUnknown, click: () -> Unit, onClose: () -> Unit) {
    // Moteur inconnu : l'utilisateur peut tout de même poursuivre ; moteur connu non pris en charge : fermeture seule.
    showSectionTitle(
        if (result.canProceed) stringResource(R.string.dtc_clear_engine_unknown_title) else stringResource(R.string.dtc_clear_impossible),
    )

    // The explanation comes from the state, so this composable adds no wording of its own beyond
    // the title and buttons.
    Text(
        text = result.message,
        color = ColorPalette.TextSecondary,
        fontSize = DESC_FONT_SIZE.sp,
        lineHeight = 20.sp,
    )

    AppUtils.Spacer(androidx.compose.ui.Modifier.height(20.dp))
    // With canProceed the primary button calls onProceed, and cancelling drops to a lighter
    // TextButton calling onDismiss. Without it, the only action is a back-home button calling
    // onDismiss.
    if (result.canProceed) {
        Button(
            onClick = click,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Accent),
        ) {
            Text(text = stringResource(R.string.dtc_clear_engine_unknown_continue))
        }
        AppUtils.Spacer(androidx.compose.ui.Modifier.height(8.dp))
        TextButton(
            onClick = onClose,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.dtc_clear_cancel))
        }
    } else {
        Button(
            onClick = onClose,
            modifier = Modifier.fillMaxWidth().height(52.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Accent),
        ) {
            Text(text = stringResource(R.string.backHome))
        }
    }
}

/** « Effacements aujourd'hui : X/Y » — masqué quand aucun plafond n'est défini. */
@Composable
internal fun showQuotaLine(quota: ClearQuota) {
    // A limit of zero or less draws nothing, while the callers' surrounding spacers stay. For
    // example used 2 and limit 3 format the line with 2 then 3. The used count is not checked
    // against the limit.
    if (quota.limit <= 0) return
    Text(
        text = stringResource(R.string.dtc_clear_quota_line, quota.used, quota.limit),
        color = ColorPalette.TextSecondary,
        fontSize = SMALL_FONT_SIZE.sp,
    )
}

/**
 * Draws a bold 21 sp title followed by a fixed 10 dp gap, so callers add no spacing between a
 * title and the content under it. Every step in this sheet starts with it.
 */
@Composable
fun showSectionTitle(title: String) {
    Text(
        text = title,
        color = ColorPalette.TextPrimary,
        fontSize = 21.sp,
        fontWeight = FontWeight.Bold,
    )
    AppUtils.Spacer(androidx.compose.ui.Modifier.height(10.dp))
}
