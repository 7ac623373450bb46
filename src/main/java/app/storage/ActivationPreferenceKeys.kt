package app.storage

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Clés DataStore du code d'activation en attente, les mêmes que celles de PendingCodeStore. */
object ActivationPreferenceKeys {
    val ACTIVATION_CODE = stringPreferencesKey("activation_code")
    val REQUEST_ID = stringPreferencesKey("request_id")
    val TIER = stringPreferencesKey("tier")
    val EXPIRES_AT = longPreferencesKey("expires_at")
}
