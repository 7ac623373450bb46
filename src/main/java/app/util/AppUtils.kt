/*
 * Gathers a connectivity check and two screens drawn with a caller-supplied Composer.
 * readConnectionState asks the system connectivity service whether the active network uses Wi-Fi.
 * showContent draws one Mode 06 result row, and showAboutScreen draws the about page from the
 * installed package info. The two drawing methods hand their content to runComposable with the
 * caller's composer and share no state.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dtc.Mode06TestResult
import app.theme.Palette
import theme.ColorPalette
import u1.runComposable

object AppUtils {
    /** Vrai quand le réseau actif passe par le Wi-Fi. */
    fun readConnectionState(context: Context): Boolean {
        // Returns false when the connectivity service is unavailable.
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        // A missing active network or capabilities yields null, which `== true` turns into false.
        // A cellular or other non-Wi-Fi network also gives false.
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /**
     * Ligne d'un test embarqué (mode 06) : identifiants du test et du composant, valeur mesurée,
     * puis le verdict ("OK", "Échec", ou rien quand le calculateur n'en donne pas).
     */
    @JvmStatic
    fun showContent(result: Mode06TestResult, composer: Composer, changed: Int) = runComposable(composer) {
        Row(
            Modifier.fillMaxWidth().padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the text column all width left after the verdict. The verdict
            // therefore stays at the right edge while long values wrap.
            Column(Modifier.weight(1f)) {
                Text("TID ${result.tid} · CID ${result.cid}", color = ColorPalette.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                Text(result.displayValue, color = ColorPalette.textSecondary, fontSize = 12.sp)
            }
            // passed is nullable, so all three cases are listed. With null, the row shows only the
            // left column.
            when (result.passed) {
                true -> Text("OK", color = Palette.Green, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                false -> Text("Échec", color = Palette.ErrorRed, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                null -> {}
            }
        }
    }

    /** Écran « À propos » : le nom de l'application, sa version installée et son objet. */
    @JvmStatic
    fun showAboutScreen(composer: Composer, changed: Int) = runComposable(composer) {
        val context = LocalContext.current
        // A missing package or a null versionName gives null here instead of throwing.
        val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
        Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(context.getString(com.nordedex.congo.R.string.app_name), color = ColorPalette.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            // The version line is left out entirely when no version could be read.
            if (version != null) Text("Version $version", color = ColorPalette.textSecondary, fontSize = 13.sp)
            Text(
                "Diagnostic OBD, carnet d'entretien et services pour votre véhicule.",
                color = ColorPalette.textSecondary,
                fontSize = 14.sp
            )
        }
    }
}
