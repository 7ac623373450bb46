package app.vehicle.intelligence

/** Aucun chargement demandé. */
object IntelligenceIdleState : FetchResult
