package app.buying

/** État de l'analyse d'achat à l'écran : [LoadingState], [ErrorState] ou [SuccessState]. */
interface AssessmentUiState

/** Analyse en cours de génération. */
data object LoadingState : AssessmentUiState

/** Aucune analyse lancée ni chargée. */
val DEFAULT_LOCALE: AssessmentUiState? = null
