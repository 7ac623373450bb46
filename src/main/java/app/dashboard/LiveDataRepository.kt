package app.dashboard

import app.maintenance.Obd2LiveData
import kotlinx.coroutines.flow.MutableStateFlow

/** Dernier relevé OBD en direct, partagé entre le tableau de bord et les écrans qui l'affichent. */
class LiveDataRepository {
    val liveData = MutableStateFlow<Obd2LiveData?>(null)
}
