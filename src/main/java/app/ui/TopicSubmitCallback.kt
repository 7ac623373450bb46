package app.ui

/** Envoi d'une demande : sujet choisi, détails saisis et kilométrage (null s'il n'est pas un nombre). */
typealias TopicSubmitCallback = (topic: String, details: String, mileageKm: Int?) -> Unit
