package app.catalog.ui

/** Article d'une liste de la boutique ; son [id] sert de clé à la liste. */
data class PricedItem(val id: String)
