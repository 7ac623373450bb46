// App-own objects missing from the first commit, written from their caller (ComposeContent4 kinds 4 and 5).
package vehicle

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Contenus fixes du formulaire d'ajout de véhicule. */
object AddVehicleSlots {
    val gearboxButton: @Composable RowScope.() -> Unit = { Text("Je ne sais pas") }
}

/** Contenus fixes du scanner de VIN. */
object VinScanSlots {
    val permissionButton: @Composable RowScope.() -> Unit = { Text("Autoriser la caméra") }
    val overlayButton: @Composable RowScope.() -> Unit = { Text("Scanner") }
}
