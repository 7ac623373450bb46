package listing

/** Élément d'une liste : l'identifiant que son clic transmet, et le libellé de sa ligne. */
data class ListingItem(val id: String, val label: String)
