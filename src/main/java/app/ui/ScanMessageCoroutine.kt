/*
 * Shows one snackbar message, picked by kind, when it is invoked as a suspending block, and it
 * ignores the scope argument. The three-argument constructor passes a null continuation, which is
 * ignored too.
 */
package app.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import com.nordedex.congo.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Affiche dans [snack] le message d'écran choisi par [kind] (saisie manquante, adaptateur, VIN). */
class ScanMessageCoroutine(
    private val snack: SnackbarHostState,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(snack: SnackbarHostState, context: Context, kind: Int) : this(snack, context, null, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        // Kinds 4 to 10 map to fixed French texts, and any other value falls back to the
        // invalid-VIN string resource.
        val message = when (kind) {
            4 -> "Sélectionnez d'abord un adaptateur OBD."
            5 -> "Saisissez votre e-mail et votre mot de passe."
            6 -> "VIN lu par la caméra : vérifiez-le."
            7 -> "Indiquez la marque."
            8 -> "Indiquez le modèle."
            9 -> "Indiquez l'immatriculation."
            10 -> "Indiquez le kilométrage."
            else -> context.getString(R.string.add_vehicle_vin_invalid)
        }
        // showSnackbar suspends until the snackbar is dismissed or times out, so the calling
        // coroutine waits here.
        snack.showSnackbar(message)
    }
}
