/*
 * Answers brand, model and year lookups against a brand-to-model-to-years map that callers assign
 * to catalog; until then every lookup sees an empty map. Brand input goes through findBrandKey,
 * which trims it and matches keys case-insensitively. When nothing matches, callers fall back to
 * the trimmed text, so an unknown brand simply misses.
 */
package app.data.dao

class VehicleCatalog {

    var catalog: Map<String, Map<String, List<Int>>> = emptyMap()

    // Known brands first, in their fixed order, then the remaining ones sorted.
    fun listBrands(): List<String> {
        val keys = catalog.keys
        val ordered = BRANDS.filter { it in keys }
        // Uses natural string order, so keys Toyota, Kia and BMW come back as Toyota, BMW, Kia.
        val extra = (keys - BRANDS.toSet()).sorted()
        return ordered + extra
    }

    fun getModels(brand: String): List<String> {
        val key = findBrandKey(brand) ?: brand.trim()
        return catalog[key]?.keys?.sorted() ?: emptyList()
    }

    // Years of the matching model, newest first; the full 2023..1990 range when nothing matches.
    fun getYears(brand: String, model: String): List<Int> {
        val years = (1990..2023).toList().reversed()
        val brandKey = findBrandKey(brand) ?: brand.trim()
        if (brandKey.isBlank()) {
            return years
        }

        val brandData = catalog[brandKey] ?: return years
        val modelKey = model.trim()

        if (modelKey.isEmpty()) {
            return years
        }

        val modelMatchKey = brandData.keys.firstOrNull {
            it.equals(modelKey, ignoreCase = true)
        } ?: return years

        // A model that is present with an empty year list yields an empty list, not the full
        // range; years 2005, 2010, 2008 come back as 2010, 2008, 2005.
        return brandData[modelMatchKey]?.sortedDescending() ?: years
    }

    fun findBrandKey(brandInput: String): String? {
        val normalized = brandInput.trim()
        if (normalized.isEmpty()) return null
        return catalog.keys.firstOrNull { it.equals(normalized, ignoreCase = true) }
    }

    companion object {
        val BRANDS = listOf("Toyota", "Peugeot", "Nissan", "Mitsubishi", "Hyundai")
    }
}
