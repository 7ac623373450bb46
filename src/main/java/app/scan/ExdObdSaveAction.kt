/*
 * Turns a call to saveAdapterChoice into a no-argument callback that a click can fire. Its fields
 * are passed through unchanged, including the shared saving and selected states that
 * saveAdapterChoice receives. Only the adapter id string depends on the variant.
 */
package app.scan

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import app.scan.ui.saveAdapterChoice
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class ExdObdSaveAction(
    val preferences: SharedPreferences,
    val auth: FirebaseAuth,
    val onSaved: () -> Unit,
    val saving: MutableState<Boolean>,
    val db: FirebaseFirestore,
    val selected: MutableState<String?>,
    val variant: Int
) : () -> Unit {
    // Variant 0 stores the EXD adapter, any other value the generic ELM327 one
    override fun invoke() {
        when (variant) {
            0 -> saveAdapterChoice(preferences, auth, onSaved, saving, db, selected, "exd_obd")
            else -> saveAdapterChoice(preferences, auth, onSaved, saving, db, selected, "elm327_generic")
        }
    }
}
