package common

import x8.VehicleApi

/** Portée applicative passée à VehiclesViewModel, construite sur le dépôt des véhicules. */
class AppScope(val vehicleRepository: VehicleApi)
