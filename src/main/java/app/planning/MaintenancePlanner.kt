package app.planning

import app.maintenance.MaintenancePrediction

/** Action qui fait planifier un entretien prévu (sans historique connu). */
typealias MaintenancePlanner = (MaintenancePrediction) -> Unit
