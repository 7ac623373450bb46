package app.repository

import com.nordedex.congo.data.model.OilSpec

/** Entrée du cache des fiches d'huile ; [spec] null note une absence confirmée. */
data class OilSpecCacheEntry(val spec: OilSpec?)
