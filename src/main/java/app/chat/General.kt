package app.chat

import app.buying.ui.AssessmentComposables

/** Question générale, sans intention reconnue, confiée à l'assistant. */
object General : AssessmentComposables()
