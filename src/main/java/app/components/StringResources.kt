/*
 * Renders the shop: the product cards, a priced label, the digital product list and the full shop
 * screen, each callable with an explicit Composer. AmountLabel, ProductList and ProductListScreen
 * open a restart group, run their content, then register a lambda built from the same arguments so
 * that recomposition can call them again. The two card entry points cast a composable lambda to
 * (Composer, Int) and call it directly. ShopScreen reads the view model's state, filters the
 * products and chooses between a spinner, an empty message and a two-column grid. ProductCard
 * draws both card kinds.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.catalog.ui.DigitalProductHandler
import app.catalog.ui.LabelLambda
import app.catalog.ui.ProductGridContent
import app.catalog.ui.ProductListLambda
import app.catalog.ui.ProductScreenLambda
import app.catalog.ui.ProspectViewModel
import app.catalog.ui.ShopActionContent
import app.catalog.ui.ShopLambdasDetail
import app.catalog.ui.ShopScreenLambda
import kotlinx.coroutines.CoroutineScope
import u1.erased
import u1.runComposable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.ShopProduct
import java.text.NumberFormat
import java.util.Locale

/** Cartes des produits de la boutique, appelées avec un Composer explicite. */
object StringResources {
    /** Produit numérique : la carte ouvre le produit ([onOpen]), le bouton l'achète ([onBuy]). */
    @JvmStatic
    fun DigitalProductCard(product: DigitalProduct, onOpen: Function0<*>, onBuy: Function0<*>, composer: Composer, changed: Int) {
        (@Composable { ProductCard(product.name, product.description, product.price, "Acheter", onOpen, onBuy) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Produit physique : la carte ouvre le produit ([onOpen]), le bouton le commande ([onOrder]). */
    @JvmStatic
    fun ShopProductCard(product: ShopProduct, onOpen: Function0<*>, onOrder: Function0<*>, composer: Composer, changed: Int) {
        (@Composable { ProductCard(product.name, product.description, product.price, "Commander", onOpen, onOrder, product.stock <= 0) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** Montant libellé, « [label] : 12 500 FCFA » (le prix remisé d'un abonné). */
    @JvmStatic
    fun AmountLabel(label: String, amount: Long, composer: Composer, changed: Int) {
        // The group key must stay fixed and unique so the runtime can match this group across
        // recompositions; each start must be paired with the endRestartGroup below.
        val c = composer.startRestartGroup(-1480632921)
        // With label "Prix abonné" and 12500, the text reads "Prix abonné : 12 500 FCFA".
        runComposable(c) { Text("$label : " + fcfa(amount), color = Color(0xFF2E7D32), fontWeight = FontWeight.SemiBold) }
        // endRestartGroup yields null when nothing read inside needs a restart; otherwise
        // LabelLambda, carrying the same label, amount and flags, is what recomposition invokes.
        c.endRestartGroup()?.updateScope(LabelLambda(label, amount, changed))
    }

    /** Liste des produits numériques : la carte ouvre le produit, son bouton l'achète ([onDigitalProductClick]). */
    @JvmStatic
    fun ProductList(products: List<*>, onProductClick: Function1<*, *>, onDigitalProductClick: DigitalProductHandler, composer: Composer, changed: Int) {
        val c = composer.startRestartGroup(-1544092155)
        runComposable(c) {
            // The items come from ShopScreenLambda built with kind 2, cast by erased to the
            // receiver type LazyColumn expects.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp),
                content = erased<LazyListScope.() -> Unit>(ShopScreenLambda(products, onProductClick, onDigitalProductClick, 2)))
        }
        // The restart lambda receives all three arguments, so a recomposition redraws the list
        // with the values it was first called with.
        c.endRestartGroup()?.updateScope(ProductListLambda(products, onProductClick, onDigitalProductClick, changed, 0))
    }

    /**
     * La boutique : recherche, catégories, grille des produits physiques, puis les produits
     * numériques sauf avec [physicalOnly] ; une recherche sans résultat propose la prospection.
     */
    @JvmStatic
    fun ProductListScreen(viewModel: ProspectViewModel, physicalOnly: Boolean, onProductClick: Function1<*, *>, onDigitalProductClick: Function1<*, *>, composer: Composer, changed: Int, defaults: Int) {
        // Same pattern as ProductList: ProductScreenLambda repeats every argument, including the
        // defaults mask, for the restart.
        val c = composer.startRestartGroup(1931175466)
        runComposable(c) { ShopScreen(viewModel, physicalOnly, onProductClick, onDigitalProductClick) }
        c.endRestartGroup()?.updateScope(ProductScreenLambda(viewModel, physicalOnly, onProductClick, onDigitalProductClick, changed, defaults, 0))
    }
}

/**
 * For a Long there are no decimals; French grouping turns 12500 into "12 500", so the result is
 * "12 500 FCFA".
 */
private fun fcfa(amount: Long) = NumberFormat.getNumberInstance(Locale.FRANCE).format(amount) + " FCFA"

@Composable
private fun ShopScreen(viewModel: ProspectViewModel, physicalOnly: Boolean, onProductClick: Function1<*, *>, onDigitalProductClick: Function1<*, *>) {
    val state = viewModel.uiState.collectAsState()
    val toast = viewModel.toastMessage.collectAsState()
    val context = LocalContext.current
    // Keyed on the view model, so listenProducts starts once per view model instance and is
    // cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) { viewModel.listenProducts() }
    // La réponse de la prospection s'affiche en toast, puis s'efface.
    LaunchedEffect(toast.value) { erased<suspend CoroutineScope.() -> Unit>(app.catalog.ui.ShopEffectLambda(toast, context, viewModel, null, 0))(this) }
    val s = state.value
    // rememberUpdatedState keeps one State whose value is replaced on each recomposition, so the
    // grid content reads the latest public digital products without being rebuilt.
    val digital = rememberUpdatedState(s.digitalProducts.filter { it.isPublic })
    // Only the trimmed query is matched; the field further down still shows the raw text.
    val query = s.searchQuery.trim()
    // A product is kept when its type is not "digital", its trimmed category equals the selected
    // one (or "Tous" is selected), and the query is empty or found, ignoring case, in name,
    // description, brand or category; for example, "frein" keeps a product described as
    // "Plaquettes de frein".
    val shown = s.products.filter { p ->
        p.type != "digital" && (s.selectedCategory == "Tous" || p.category.trim() == s.selectedCategory) &&
            (query.isEmpty() || listOf(p.name, p.description, p.brand, p.category).any { it.contains(query, ignoreCase = true) })
    }
    Column(Modifier.fillMaxSize().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each keystroke goes to setSearchQuery; the new value comes back through uiState.
        OutlinedTextField(
            value = s.searchQuery,
            onValueChange = { viewModel.setSearchQuery(it) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            label = { Text("Rechercher") },
            placeholder = erased(ShopLambdasDetail.detailHeaderLambda),
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected when its category equals selectedCategory exactly; a tap calls
            // selectCategory.
            items(s.categories) { category ->
                FilterChip(selected = category == s.selectedCategory, onClick = { viewModel.selectCategory(category) }, label = { Text(category) })
            }
        }
        when {
            // Loading takes precedence, so the spinner replaces any products already filtered.
            s.loading -> CircularProgressIndicator()
            // Reached when the filter keeps nothing, whether the catalogue is empty or the query
            // matches nothing.
            shown.isEmpty() -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(if (query.isEmpty()) "Aucun produit pour le moment." else "Aucun produit ne correspond à « $query ».")
                // La pièce introuvable peut être recherchée par l'atelier (prospection).
                if (query.isNotEmpty()) {
                    // Shown only when a query is typed, since an empty catalogue gives nothing to
                    // look for.
                    Button(onClick = { viewModel.submitProspection() }, modifier = Modifier.fillMaxWidth(), content = ShopActionContent.prospectionCta)
                }
            }
            else -> LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                // Les produits numériques suivent la grille une fois chargés, sauf dans la boutique physique.
                content = erased<LazyGridScope.() -> Unit>(ProductGridContent(shown, physicalOnly || s.loadingDigital, onProductClick, context, onDigitalProductClick, digital)),
            )
        }
    }
}

/**
 * The whole card opens the product; the button runs the action. ShopProductCard passes outOfStock
 * as stock <= 0, so a stock of 0 or below has no order button.
 */
@Composable
private fun ProductCard(name: String, description: String, price: Long, actionLabel: String, onOpen: Function0<*>, onAction: Function0<*>, outOfStock: Boolean = false) {
    Card(onClick = { onOpen() }, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(name, fontWeight = FontWeight.Bold)
            // A blank description is left out, and a long one is cut to two lines.
            if (description.isNotBlank()) {
                Text(description, fontSize = 12.sp, maxLines = 2)
            }
            // French grouping with no decimals, as in the order message: 12500 shows "12 500 FCFA".
            Text(NumberFormat.getNumberInstance(Locale.FRANCE).format(price) + " FCFA", fontWeight = FontWeight.SemiBold)
            // When out of stock, the content of detailActionLambda takes the button's place.
            if (outOfStock) erased<@Composable () -> Unit>(ShopLambdasDetail.detailActionLambda)()
            else Button(onClick = { onAction() }, modifier = Modifier.fillMaxWidth()) { Text(actionLabel) }
        }
    }
}
