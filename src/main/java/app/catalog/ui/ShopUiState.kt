/*
 * Holds one shop screen snapshot: separate loading flags and lists for physical and digital
 * products, the category selection and list, search text and an optional error.
 */
package app.catalog.ui

import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.ShopProduct

data class ShopUiState(
    @JvmField val loading: Boolean,
    @JvmField val loadingDigital: Boolean,
    @JvmField val products: List<ShopProduct>,
    @JvmField val digitalProducts: List<DigitalProduct>,
    @JvmField val selectedCategory: String,
    @JvmField val categories: List<String>,
    @JvmField val searchQuery: String,
    @JvmField val error: String?,
)
