package app.admin

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import u1.runComposable

/**
 * Configuration admin à partir du seul [viewModel] : prépare les états que prend [AdminConfigScreen].
 * Les chargements suivent isLoading et l'assistant isSaving ; la boutique montre productCount, l'IA la
 * configuration, l'audit auditLog et l'assistant iaMessages. La rubrique affichée commence à FLAGS et
 * la limite gratuite reprend la configuration chargée.
 */
fun AdminConfigScreen(viewModel: AdminConfigViewModel, composer: Composer, changed: Int) = runComposable(composer) { AdminConfigScreen(viewModel) }

/** La même configuration, telle que l'onglet CONFIG du tableau de bord l'ouvre, sur le modèle de vue de l'écran. */
@Composable
fun AdminConfigScreen(viewModel: AdminConfigViewModel = hiltViewModel()) {
    val loading = viewModel.isLoading.collectAsState()
    val assistantBusy = viewModel.isSaving.collectAsState()
    val configState = viewModel.config.collectAsState()
    val config = configState.value
    val selectedSection = rememberSaveable { mutableStateOf(Section.FLAGS) }
    run {
        AdminConfigScreen(
            PaddingValues(0.dp), loading, viewModel, selectedSection, loading,
            remember(config) { mutableStateOf(config.kFreeReportsLimit.toString()) },
            remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
            remember { mutableStateMapOf<String, Int>() }, remember { mutableStateOf("") },
            remember { mutableStateOf(false) }, remember { mutableStateOf(false) },
            loading, loading, loading, viewModel.productCount.collectAsState(), remember { mutableStateOf(false) },
            loading, configState, viewModel.auditLog.collectAsState(), viewModel.iaMessages.collectAsState(), assistantBusy,
            remember { mutableStateOf("") },
        )
    }
}
