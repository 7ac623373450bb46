/*
 * Stores the active vehicle for each user id in a private SharedPreferences file, with one key per
 * uid.
 */
package app.storage

import android.content.Context

class ActiveVehiclePrefs(context: Context) {

    val prefs = context.getSharedPreferences("nordedex_active_vehicle", Context.MODE_PRIVATE)

    fun setActiveVehicle(uid: String, vehicle: String?) {
        val editor = prefs.edit()
        // A null or blank vehicle removes the uid's key instead of storing an empty value.
        if (vehicle.isNullOrBlank()) {
            editor.remove("active_vehicle_$uid")
        } else {
            editor.putString("active_vehicle_$uid", vehicle)
        }
        editor.apply()
    }
}
