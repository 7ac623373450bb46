package app.work

/**
 * Fonctions partagées des écrans d'avantages ; ici la comparaison tolérant les valeurs nulles.
 */
object BenefitScreens {
    /** null passe avant toute valeur, comme compareValues. */
    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)
}
