package app.ui5

/** Aides partagées ; ici, les contrôles du graphe d'injection (app.di), écrits comme Dagger les fait. */
object DiagnosticUiHelpers {
    /** Échoue si [value] n'a pas été fourni au constructeur de composant. */
    @JvmStatic
    fun <T : Any> requireSet(value: T?, type: Class<T>) {
        if (value == null) throw IllegalStateException(type.canonicalName + " must be set")
    }

    /** Échoue si un fournisseur rend null. */
    @JvmStatic
    fun <T : Any> ensureNotNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
