/*
 * Keeps a guest session's uid, its first-run flag and demo counters in private SharedPreferences.
 */
package app.storage

import android.content.Context

class GuestSessionPrefs(context: Context) {

    val prefs = context.getSharedPreferences("nordedex_guest_session", Context.MODE_PRIVATE)

    fun getGuestUid(): String? = prefs.getString("guest_uid", null)?.takeIf { it.isNotBlank() }

    /**
     * Both conditions must hold. After clearGuestSession sets first_run_done to true and removes
     * guest_uid, this still returns false.
     */
    fun isFirstRunDone(): Boolean = prefs.getBoolean("first_run_done", false) && getGuestUid() != null

    fun clearGuestSession() {
        prefs.edit()
            .remove("guest_uid")
            .putBoolean("seeded_demo", false)
            .putInt("value_moments", 0)
            .putBoolean("first_run_done", true)
            .apply()
    }
}
