package diagnostics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.background.ScanActionsCoroutine
import app.dtc.lookup
import app.ui.CheckIdle
import app.ui.ClearDtcBackground
import app.ui.DtcClearViewModel
import app.ui.showTelltaleDialog
import com.nordedex.congo.R
import kotlinx.coroutines.launch
import theme.AppColors

/**
 * Résultat d'un scan (« scan/result ») : chaque code lu avec son décodage local (système, titre,
 * effet à la conduite), puis relancer le scan, et l'effacement des codes (les voyants relevés,
 * avertissement, quota, crédit, effacement vérifié) par [clearViewModel].
 */
@Composable
fun DtcResultsScreen(
    codes: List<String>,
    onBack: () -> Unit,
    onRescan: () -> Unit,
    onPlans: () -> Unit,
    vehicleId: String?,
    clearViewModel: DtcClearViewModel = hiltViewModel(),
) {
    val scope = rememberCoroutineScope()
    val step = clearViewModel.statusMessage.collectAsState()
    val telltales = remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxSize().background(AppColors.background).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            if (codes.isEmpty()) stringResource(R.string.dtc_clear_no_active_code) else stringResource(R.string.obd_codes_read, codes.size),
            color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold,
        )
        codes.forEach { code ->
            val info = lookup(code)
            Column(Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(10.dp)) {
                Text("${info.code} · ${info.system}", color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
                Text(info.title, color = AppColors.textPrimary, fontSize = 14.sp)
                Text(info.drivingImpact, color = AppColors.textSecondary, fontSize = 12.sp)
            }
        }
        if (codes.isNotEmpty()) {
            Button(onClick = { telltales.value = true }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.dtc_result_clear_codes))
            }
        }
        OutlinedButton(onClick = onRescan, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.obd_rescan)) }
        OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.obd_back)) }
    }
    val confirm = { clearViewModel.viewModelScope.launch(block = ScanActionsCoroutine(clearViewModel, vehicleId ?: "", codes, null)); Unit }
    // Les voyants du tableau de bord sont relevés avant l'effacement.
    if (telltales.value) showTelltaleDialog({ telltales.value = false; scope.launch { clearViewModel.checkQuota(codes) } }, { telltales.value = false })
    ClearDtcBackground(step.value, confirm, { clearViewModel._statusMessage.value = CheckIdle }, onPlans, confirm)
}
