/*
 * Tests how ShopFilterCollector folds emitted product lists into the ProspectViewModel state flow.
 * Collector 0 takes shop products and rebuilds the categories, selection and loading flags.
 * Collector 1 only swaps the digital product list. JUnit builds a new test instance, and so a new
 * view model, for each test.
 */
package app.catalog.ui

import app.maintenance.ProspectionRequester
import app.repository.FirestoreHolder
import app.repository.FirestoreHolder2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.ShopProduct
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ShopFilterCollectorTest {

    private val auth = FirebaseAuth.getInstance()
    private val shop = ProspectViewModel(FirestoreHolder(), FirestoreHolder2(), ProspectionRequester(auth, FirebaseFunctions.getInstance()), auth)

    @Test
    fun productsGiveSortedCategoriesAfterTousAndAStaleSelectionFallsBack() = runBlocking {
        // Presets a selection the coming products won't list, plus a search and an error, to see
        // which survive.
        shop.stateFlow.value = shop.stateFlow.value.copy(selectedCategory = "Pneus", searchQuery = "fil", error = "hors ligne")
        val products = listOf(" Freins", "Freins", "", "huile", "Batterie").map { ShopProduct(category = it) }

        ShopFilterCollector(shop, 0).emit(products)

        val state = shop.stateFlow.value
        // "Tous" leads, followed by the categories trimmed, de-duplicated, without blanks and
        // sorted.
        assertEquals(listOf("Tous", "Batterie", "Freins", "huile"), state.categories)
        // "Pneus" is not among the new categories, so the selection falls back to "Tous".
        assertEquals("Tous", state.selectedCategory)
        assertEquals(products, state.products)
        assertEquals("fil", state.searchQuery)
        assertEquals(null, state.error)
        assertFalse(state.loading)
    }

    @Test
    fun aListedSelectionIsKeptAndDigitalProductsOnlyReplaceTheirList() = runBlocking {
        ShopFilterCollector(shop, 0).emit(listOf(ShopProduct(category = "Freins")))
        shop.stateFlow.value = shop.stateFlow.value.copy(selectedCategory = "Freins")
        ShopFilterCollector(shop, 0).emit(listOf(ShopProduct(category = "Freins"), ShopProduct(category = "Huile")))
        assertEquals("Freins", shop.stateFlow.value.selectedCategory)

        val before = shop.stateFlow.value
        val digital = listOf(DigitalProduct())
        ShopFilterCollector(shop, 1).emit(digital)
        // Apart from loadingDigital and digitalProducts the state is unchanged.
        assertEquals(before.copy(loadingDigital = false, digitalProducts = digital), shop.stateFlow.value)
    }
}
