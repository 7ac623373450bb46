package app.catalog

import app.data.dao.VehicleCatalog
import app.maintenance2.LoginMode
import app.maintenance2.Matched
import app.maintenance2.NotMatched

/**
 * Cherche la marque puis le modèle saisis dans le catalogue, sans tenir compte de la casse ni des
 * espaces autour. Trouvés tous deux, ils reviennent sous l'écriture du catalogue.
 */
fun matchVehicle(catalog: VehicleCatalog, brand: String, model: String): LoginMode {
    val brandKey = catalog.findBrandKey(brand) ?: return NotMatched
    val modelKey = catalog.catalog[brandKey]?.keys?.firstOrNull { it.equals(model.trim(), ignoreCase = true) }
        ?: return NotMatched
    return Matched(brandKey, modelKey)
}
