/*
 * Opens the private SharedPreferences file "nordedex_carnet_prefs". No accessors are defined here.
 */
package app.storage

import android.content.Context

class CarnetPrefs(context: Context) {

    val prefs = context.getSharedPreferences("nordedex_carnet_prefs", Context.MODE_PRIVATE)
}
