package admin.ui

/** Couleurs de l'administration lues par le code abaissé (valeurs empaquetées). */
object ColorTokens {
    /** Icône et libellé de l'onglet choisi : le bleu du bandeau des indicateurs, sur son fond bleu clair. */
    @JvmField val selectedColor: Long = androidx.compose.ui.graphics.Color(0xFF0369A1).value.toLong()
}
