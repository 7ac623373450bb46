/*
 * Saves the chosen UI language in private shared preferences and applies it as the
 * application-wide locale through AppCompatDelegate. Every code passes through normalization,
 * which keeps only the base language and falls back to "fr" for anything other than fr or en.
 * restoreLocale reapplies the saved choice without marking a transition, setLanguage saves and
 * applies it with the transition-pending flag, and applyLocale skips both when the app locale
 * already matches.
 */
package app.locale

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleManager {
    private const val PREFS_NAME = "nordedex_locale"
    private const val KEY_UI_LANGUAGE_CHOICE = "ui_language_choice"
    private const val KEY_TRANSITION_PENDING = "transition_pending"
    val SUPPORTED_LANGUAGES = listOf("fr", "en")

    /**
     * Saved values are normalized, so "EN-us" restores as "en" and an unsupported code as "fr";
     * with nothing or only blanks saved, "fr" is applied.
     */
    fun restoreLocale(context: Context) {
        val stored = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_UI_LANGUAGE_CHOICE, null)
            ?.takeIf(String::isNotBlank)
            ?.let(::normalizeLanguage)
        val target = stored?.takeIf(::isSupported) ?: normalizeLanguage("fr")
        // This second read only decides whether any choice was saved; a blank value counts as
        // none.
        val stored2 = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_UI_LANGUAGE_CHOICE, null)
            ?.takeIf(String::isNotBlank)
        if (stored2 == null) {
            applyLocale(context, normalizeLanguage("fr"), recreate = false)
            return
        }
        applyLocale(context, target, recreate = false)
    }

    /**
     * Null or unsupported codes are saved as "fr", so after this call the preference always holds
     * fr or en.
     */
    fun setLanguage(context: Context, languageCode: String?) {
        val normalized = normalizeLanguage(languageCode)
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_UI_LANGUAGE_CHOICE, normalized)
            .apply()
        applyLocale(context, normalized, recreate = true)
    }

    /**
     * An empty application locale list means no app locale is set and is reported as "fr";
     * otherwise the first locale's language is normalized, so "en-GB" gives "en".
     */
    fun currentLanguage(): String {
        val locales = AppCompatDelegate.getApplicationLocales()
        return if (locales.isEmpty) {
            "fr"
        } else {
            normalizeLanguage(locales[0]?.language)
        }
    }

    private fun applyLocale(context: Context?, language: String, recreate: Boolean) {
        val locales: LocaleListCompat = LocaleListCompat.forLanguageTags(language)
        // currentLanguage reports "fr" for an empty list, so the check below also requires a
        // non-empty list; without it, applying "fr" on first launch would be skipped and no locale
        // would be set.
        val current = currentLanguage()
        // Nothing is written or applied when the app locale already matches, so the
        // pending-transition flag is only set on a real change.
        if (language == current && !AppCompatDelegate.getApplicationLocales().isEmpty) return
        // The flag is written before the locale change and only when recreate is true and a
        // context exists.
        if (recreate && context != null) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_TRANSITION_PENDING, true)
                .apply()
        }
        AppCompatDelegate.setApplicationLocales(locales)
    }

    /**
     * Example: " fr_CA " trims to "fr_CA", lowercases to "fr_ca" and cuts at '_' to "fr"; "de-DE"
     * cuts to "de", which is unsupported, so "fr" is returned; null becomes "" and also "fr".
     */
    private fun normalizeLanguage(languageCode: String?): String {
        val normalized = languageCode
            ?.trim()
            ?.lowercase(Locale.ROOT)
            ?.substringBefore('-')
            ?.substringBefore('_')
            .orEmpty()
        return normalized.takeIf(::isSupported) ?: "fr"
    }

    private fun isSupported(languageCode: String?): Boolean = languageCode in SUPPORTED_LANGUAGES
}
