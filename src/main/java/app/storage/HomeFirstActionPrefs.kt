/*
 * Records in private SharedPreferences that the home first-action card was shown. This class only
 * ever sets the flag to true.
 */
package app.storage

import android.content.Context

class HomeFirstActionPrefs(context: Context) {

    val prefs = context.getSharedPreferences("home_first_action", Context.MODE_PRIVATE)

    fun markFirstActionCardShown() {
        prefs.edit().putBoolean("show_first_action_card", true).apply()
    }
}
