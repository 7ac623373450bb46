package app.maintenance3

import com.nordedex.congo.data.model.MaintenanceRecord

/** Enregistre un entretien saisi dans le formulaire. */
typealias MaintenanceRecordSaver = suspend (MaintenanceRecord) -> Unit
