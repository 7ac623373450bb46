package ads

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.target.Target
import app.ui.ObdScanViewModel
import app.vehicle2.VehiclesViewModel
import java.util.Locale

/** Éléments partagés des écrans : la cible en attente d'une notification de rapport, la pastille de type de fichier. */
object ScreenComposables {
    /** Rapport d'intervention touché dans une notification, consommé par MainActivity. */
    @JvmField
    var imageLoader: Target? = null

    /** Type de fichier en majuscules et en gras (PDF, ZIP...) (forme appelée avec un Composer explicite). */
    fun FileTypeBadge(composer: Composer, changed: Int, text: String) {
        val call: @Composable () -> Unit = { Text(text.uppercase(Locale.ROOT), fontSize = 11.sp, fontWeight = FontWeight.Bold) }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, changed and 1)
    }

    /**
     * L'écran de scan derrière ses autorisations Bluetooth (forme appelée avec un Composer explicite) :
     * [onCodesRead] reçoit les codes lus, [onLiveData] et [onTests] ouvrent les données en direct et
     * les tests OBD ; [onQuickScan], [onAddVehicle] et [targetAddress] (l'appelant de l'app) sont
     * gardés pour le scan rapide, l'ajout du véhicule lu et le retour à l'appelant.
     */
    @JvmStatic
    fun BluetoothPermissionGate(
        viewModel: ObdScanViewModel,
        vehiclesViewModel: VehiclesViewModel,
        onCodesRead: (Any?) -> Unit,
        onQuickScan: Any?,
        onLiveData: () -> Unit,
        onTests: () -> Unit,
        onAddVehicle: Any?,
        targetAddress: String?,
        composer: Composer,
        changed: Int,
    ) {
        val call: @Composable () -> Unit = {
            @Suppress("UNCHECKED_CAST")
            ScanLandingContent(viewModel, vehiclesViewModel, onCodesRead, onLiveData, onTests, onQuickScan as ((String, String?, Int?) -> Unit)?)
        }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
