/*
 * Keeps the favorite dongle's MAC, alias and type in the private "dongle_prefs" file. A favorite
 * counts as present only when the stored MAC is non-blank.
 */
package app.storage

import android.content.Context

class DonglePrefs(context: Context) {
    val prefs = context.getSharedPreferences("dongle_prefs", Context.MODE_PRIVATE)

    fun getFavoriteDongleMac(): String? =
        prefs.getString("favorite_dongle_mac", null)
            ?.takeIf { it.isNotBlank() }

    fun hasFavoriteDongle(): Boolean = !getFavoriteDongleMac().isNullOrBlank()

    fun saveFavoriteDongle(mac: String, alias: String?, type: String?) {
        // A null alias or type removes that key, because SharedPreferences treats a null string as
        // a removal.
        prefs.edit()
            .putString("favorite_dongle_mac", mac)
            .putString("favorite_dongle_alias", alias)
            .putString("favorite_dongle_type", type)
            .apply()
    }
}
