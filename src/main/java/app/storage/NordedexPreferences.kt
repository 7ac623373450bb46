package app.storage

import android.content.Context

class NordedexPreferences(context: Context) {
    /**
     * MODE_PRIVATE keeps the nordedex_prefs file readable only by this app.
     */
    val sharedPreferences = context.getSharedPreferences("nordedex_prefs", Context.MODE_PRIVATE)
}
