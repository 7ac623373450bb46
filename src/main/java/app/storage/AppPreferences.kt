package app.storage

import android.content.Context
import android.content.SharedPreferences

/** Préférences générales de l'app (nordedex_prefs) : étapes d'accueil et invitations déjà vues. */
class AppPreferences(context: Context) {
    @JvmField val prefs: SharedPreferences = context.getSharedPreferences("nordedex_prefs", Context.MODE_PRIVATE)
}
