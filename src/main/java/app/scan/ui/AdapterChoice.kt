package app.scan.ui

import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.scan.ObdCardContent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

/**
 * Carte d'un adaptateur au choix (titre, description, badge) : cliquable tant que [enabled],
 * bordée de [accentColor] quand elle est [selected].
 */
@Composable
fun StatusCard(
    title: String,
    subtitle: String,
    badge: String,
    accentColor: Color,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        enabled = enabled,
        border = if (selected) BorderStroke(2.dp, accentColor) else null,
    ) {
        with(ObdCardContent(selected, accentColor, subtitle, title, badge)) { invoke() }
    }
}

/**
 * Retient le type d'adaptateur choisi ([type] : `exd_obd` ou `elm327_generic`) : l'écran le montre
 * choisi, il est gardé sous `preferredObdDeviceType` (que la lecture des préférences et le plafond
 * de paramètres de `ObdPreferences` relisent) et, pour un compte connecté, sur sa fiche `ad_users`
 * pendant que [saving] est vrai ; [onSaved] suit l'enregistrement.
 */
fun saveAdapterChoice(
    preferences: SharedPreferences,
    auth: FirebaseAuth,
    onSaved: () -> Unit,
    saving: MutableState<Boolean>,
    db: FirebaseFirestore,
    selected: MutableState<String?>,
    type: String,
) {
    selected.value = type
    preferences.edit().putString("preferredObdDeviceType", type).apply()
    val uid = auth.currentUser?.uid
    if (uid == null) {
        onSaved()
        return
    }
    saving.value = true
    db.collection("ad_users").document(uid).set(mapOf("preferredObdDeviceType" to type), SetOptions.merge())
        .addOnCompleteListener {
            saving.value = false
            onSaved()
        }
}
