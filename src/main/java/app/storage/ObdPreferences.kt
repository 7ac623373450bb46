/*
 * Keeps OBD settings in the private obd_prefs SharedPreferences and caps device profile levels by
 * the stored adapter type.
 */
package app.storage

import android.content.Context
import app.dtc.DeviceProfile

class ObdPreferences(context: Context) {
    internal val prefs = context.getSharedPreferences("obd_prefs", Context.MODE_PRIVATE)

    /**
     * Caps profile level by the user's selected adapter tier.
     */
    fun capLevelForProfile(profile: DeviceProfile): Int {
        // EXD_OBD keeps its own level without reading the stored type.
        if (profile == DeviceProfile.EXD_OBD) return profile.level
        val rawType = prefs.getString("preferredObdDeviceType", null)
        val adapterCap = when (rawType) {
            "elm327_generic" -> 3
            "exd_obd" -> 5
            else -> profile.level
        }
        // Example: level 4 with elm327_generic gives min(4, 3) = 3, while an unset or unknown type
        // leaves 4.
        return minOf(profile.level, adapterCap)
    }

    /** Garde l'identifiant serveur du dongle enregistré. */
    fun saveDeviceId(id: String) {
        prefs.edit().putString("obdDeviceId", id).apply()
    }
}
