/*
 * Immutable snapshot of the dispute form: the three input fields, a loading flag, an optional
 * error message and an optional submit result.
 */
package app.belretec

import app.repository.DisputeSubmitResult

data class BelreTecUiState(
    val partnerWorkspaceId: String,
    val title: String,
    val description: String,
    val loading: Boolean,
    val error: String?,
    val result: DisputeSubmitResult?,
)
