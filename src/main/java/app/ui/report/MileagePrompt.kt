package app.ui.report

/** Demande de kilométrage affichée avant le rapport IA, avec le dernier relevé connu (ou null). */
data class MileagePrompt(val lastMileage: Int?)
