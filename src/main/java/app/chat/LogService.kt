package app.chat

import app.buying.ui.AssessmentComposables

/** Demande d'enregistrer un entretien depuis le chat. */
object LogService : AssessmentComposables()
