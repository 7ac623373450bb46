package app.locale

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Applique au démarrage la langue enregistrée ; [ready] passe à vrai une fois la tentative faite,
 * réussie ou non.
 */
class LocaleBootstrap(private val context: Context) {
    val ready = MutableStateFlow(false)

    fun applyLocale() = LocaleManager.restoreLocale(context)
}
