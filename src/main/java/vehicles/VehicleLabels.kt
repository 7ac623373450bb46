package vehicles

import com.nordedex.congo.data.model.VehicleModel

/** Marque et modèle du véhicule, par exemple « Toyota Corolla ». */
fun VehicleModel.shortLabel(): String = "$brand $model".trim()
