package app.buying

/** État de l'analyse d'achat à l'écran : [ErrorState] ou [SuccessState]. */
interface AssessmentUiState

/** Aucune analyse lancée ni chargée. */
val DEFAULT_LOCALE: AssessmentUiState? = null
