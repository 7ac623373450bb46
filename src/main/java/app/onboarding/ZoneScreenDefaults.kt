package app.onboarding

/**
 * Classe dont le code abaissé ne lit le champ statique que pour lancer son initialisation (la
 * valeur n'est jamais utilisée) : un simple 0.
 */
object ZoneScreens {
    @JvmField val DEFAULT_INDEX: Int = 0
}
