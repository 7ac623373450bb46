package app.diagnostic.ui

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Valeurs partagées entre l'activité, le service de notifications et les écrans de diagnostic,
 * et les deux aides de Result que les coroutines décompilées appellent.
 */
object DiagnosticHelpers {
    /** Véhicule dont la notification de kilométrage a été touchée, en attente de l'écran. */
    @JvmField
    var cachedSource: String? = null

    /** Véhicule dont les données sont à précharger, posé par une notification reçue. */
    @JvmField
    var pendingPrefetchVehicleId: String? = null

    /** Icône « CenterFocusStrong », construite au premier dessin. */
    @JvmField
    var centerFocusIcon: ImageVector? = null

    /** Relance l'exception qu'un résultat de reprise de coroutine porte. */
    @JvmStatic
    fun throwIfFailed(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
        else Result.success(result).getOrThrow()
    }

    /** Emballe une exception en valeur d'échec de Result. */
    @JvmStatic
    fun wrapFailure(failure: Throwable): Any = Result.failure<Any?>(failure)
}
