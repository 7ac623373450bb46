// App-own functions missing from the first commit, written from their caller (app/ui/DtcResultContent.kt).
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.dtc.Severity
import app.dtc.lookup
import app.ui.theme.AppColors
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * « Tout expliquer » : l'explication détaillée des codes est réservée aux offres payantes, dont le
 * serveur donne l'offre du compte avec le quota d'effacement. Un compte gratuit voit l'offre
 * premium ; sinon le message de l'appelant s'affiche.
 */
fun explainAllCodes(
    viewModel: DtcClearViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    snackbarMessage: String,
    premiumPromptVisible: MutableState<Boolean>,
) {
    scope.launch {
        if (viewModel.dtcClearRepository.getDtcClearQuotaStatus().tier == "free") {
            premiumPromptVisible.value = true
        } else {
            snackbarHostState.showSnackbar(snackbarMessage)
        }
    }
}

/** « Enregistrer le rapport » : les codes lus, gardés dans les rapports DTC du compte (ad_dtc_reports). */
fun saveReport(
    viewModel: DtcClearViewModel,
    scope: CoroutineScope,
    codes: List<String>,
    snackbarHostState: SnackbarHostState,
    savedMessage: String,
) {
    scope.launch {
        val report = viewModel.vehicleData.value
        try {
        FirebaseFirestore.getInstance().collection("ad_dtc_reports").add(
            mapOf(
                "userId" to FirebaseAuth.getInstance().currentUser?.uid,
                "dtcCodes" to codes,
                "profileLabel" to report?.profileLabel,
                "createdAt" to FieldValue.serverTimestamp(),
            ),
        ).await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            snackbarHostState.showSnackbar(e.localizedMessage ?: e.toString())
            return@launch
        }
        snackbarHostState.showSnackbar(savedMessage)
    }
}

/**
 * Une ligne de code du résultat : le code et son système (en couleur selon [severity]), son titre
 * et son effet à la conduite décodés sur le téléphone, le libellé du calculateur s'il est connu,
 * et « Décoder », qui choisit le code comme un toucher sur la carte.
 */
@Composable
fun DtcCodeRow(
    code: String,
    severity: Severity,
    viewModel: DtcClearViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    snackbarMessage: String,
    premiumPromptVisible: MutableState<Boolean>,
    selectedCode: MutableState<String?>,
) {
    val info = lookup(code)
    val color = when (severity) {
        Severity.WARN -> AppColors.StatusError
        Severity.SOON -> AppColors.accent
        Severity.NEUTRAL -> AppColors.textPrimary
    }
    Column {
        Text("${info.code} · ${info.system}", color = color, fontWeight = FontWeight.SemiBold)
        Text(info.title, color = AppColors.textPrimary, fontSize = 14.sp)
        Text(info.drivingImpact, color = AppColors.TextSecondary, fontSize = 12.sp)
        viewModel.findDescription(code)?.let { Text(it, color = AppColors.textMuted, fontSize = 12.sp) }
        TextButton(onClick = { selectedCode.value = code }) { Text(stringResource(R.string.dtc_result_decode)) }
    }
}
