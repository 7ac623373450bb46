package app.obd.coroutines

import android.content.Context
import android.content.SharedPreferences
import app.dtc.PidType

/**
 * Dépendance de l'écran des données en direct, construite avec le contexte de l'application
 * (liaison 67 du graphe) : garde les PID choisis pour l'affichage en direct.
 */
class AppLogger(context: Context) {
    /** Préférences où la sélection des PID est enregistrée (clé « selected_live_pids »). */
    val prefs: SharedPreferences = context.getSharedPreferences("nordedex_live_pids", Context.MODE_PRIVATE)

    companion object {
        /** Garde au plus [max] PID de [pids], dans l'ordre du catalogue. */
        @JvmStatic
        fun limitSelection(max: Int, pids: Set<PidType>): Set<PidType> =
            if (pids.size <= max) pids else PidType.all.filter { it in pids }.take(max).toSet()
    }
}
