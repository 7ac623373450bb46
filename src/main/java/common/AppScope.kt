package common

import app.repository.VehicleApi

/** Portée applicative passée à VehiclesViewModel, construite sur le dépôt des véhicules. */
class AppScope(val vehicleRepository: VehicleApi)
