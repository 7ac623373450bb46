package app.maintenance2

import com.nordedex.congo.data.model.VehicleModel

/** Un véhicule en conflit et le champ en doublon. */
data class Collision(val other: VehicleModel, val field: String)
