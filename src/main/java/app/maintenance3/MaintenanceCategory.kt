package app.maintenance3

/** Catégorie d'entretien du sélecteur d'opérations : libellé et icône de l'accordéon. */
enum class MaintenanceCategory(val label: String, val icon: String) {
    SECURITY("Sécurité", "🛡️"),
    ENGINE("Moteur", "🔧"),
    ELECTRICAL("Électricité", "🔋"),
    COMFORT("Confort", "❄️"),
    HEAVY("Services lourds", "🏗️"),
}
