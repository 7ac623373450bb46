package app.quote

/** Verdict de prix d'une ligne, du moins au plus grave (l'ordre sert au classement). */
enum class AssessmentItem {
    UNKNOWN,
    OK,
    HIGH,
    OVERPRICED,
    TRES_CHER,
}
