package app.chat

import app.buying.ui.AssessmentComposables

/** Demande d'ajouter un véhicule depuis le chat. */
object AddVehicle : AssessmentComposables()
