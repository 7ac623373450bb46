package app.catalog.ui

import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.ProductModel

/**
 * loading and loadingDigital are separate flags, one for each product list.
 */
data class ShopUiState(
    val loading: Boolean,
    val loadingDigital: Boolean,
    val products: List<ProductModel>,
    val digitalProducts: List<DigitalProduct>,
    val selectedCategory: String,
    val categories: List<String>,
    val searchQuery: String,
    val error: String?,
)
