package app.repository

/**
 * DisputeListItem — summary item pour l'affichage liste.
 */
data class DisputeListItem(
    val disputeId: String,
    val displayId: String,
    val title: String,
    val status: String,
    val partnerWorkspaceId: String
)
