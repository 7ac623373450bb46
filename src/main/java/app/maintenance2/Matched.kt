package app.maintenance2

/** Correspondance trouvée : marque et modèle. */
data class Matched(val brand: String, val model: String) : LoginMode
