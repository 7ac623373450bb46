package catalog

import app.repository.LegalDocumentSlugs

/** Entrée du catalogue d'aide : son [type] (le slug de la ressource) et son libellé. */
data class CatalogEntry(
    val type: String,
    val title: String,
)

/** Types d'entrées listés après tous les autres : les documents légaux. */
object EntryTypes {
    @Suppress("UNCHECKED_CAST")
    val separateTypes: Set<String> = LegalDocumentSlugs.SLUGS as Set<String>
}
