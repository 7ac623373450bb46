package config

/** Contexte du VIN décodé transmis au rapport IA (null ou vide : aucun contexte). */
object CriticalSection {
    @Volatile
    var activeProvider: String? = null
}
