package app.storage

import android.content.Context

class FeatureIntroPrefs(context: Context) {

    /**
     * Private to this app; callers read and write prefs directly.
     */
    val prefs = context.getSharedPreferences("feature_intro", Context.MODE_PRIVATE)
}
