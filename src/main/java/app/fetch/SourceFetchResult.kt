package app.fetch

import app.source.DataSource
import app.source.FetchSource

/**
 * Résultat de récupération d'une source : contenu, type MIME éventuel et origine des données.
 */
data class SourceFetchResult(
    val source: FetchSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : PlansSnapshotCallback
