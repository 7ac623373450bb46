package vehicle

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.nordedex.congo.R

/** Étiquettes des champs de saisie de la fiche véhicule. */
object ModeLabels {
    /** « Kilométrage », étiquette du champ de correction du kilométrage. */
    @JvmField val mileageLabel: @Composable () -> Unit = { Text(stringResource(R.string.vehicle_detail_mileage_label)) }
}
