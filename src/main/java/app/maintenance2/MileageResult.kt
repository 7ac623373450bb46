package app.maintenance2

/** Verdict sur un relevé kilométrique ; [NeedsConfirmation] demande à l'utilisateur de confirmer un grand saut. */
interface MileageResult

/** Relevé accepté. */
object MileageAccepted : MileageResult

/** Relevé non supérieur au plus grand relevé connu. */
object MileageNotAbove : MileageResult

/** Relevé nul, négatif ou au-delà de 2 000 000 km. */
object MileageOutOfRange : MileageResult
