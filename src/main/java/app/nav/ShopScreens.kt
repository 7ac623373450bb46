/*
 * Shop, product, order and subscription screens, under the names and parameters the navigation
 * graph uses. Both marketplace routes share ShopRoute and differ only in the physicalOnly flag,
 * which also picks the integers given to the two NavRouteHandler callbacks. The shop discount is
 * the current tier's shopDiscountPercent in the subscription catalog, and it gates a banner and
 * feeds product detail. The two product pages read "productId" from NavArgs, start listenProducts
 * on their ProspectViewModel, and find the product by id in the loaded list.
 */
package app.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.buying.NavRouteHandler
import app.catalog.ui.AuthViewModel
import app.catalog.ui.ProspectViewModel
import app.catalog.ui.ShopScaffoldContent
import app.catalog.ui.ShopTopBarContent
import app.components.StringResources
import app.delegate.ScreenComposables
import app.helpers.AppHelpers
import app.profile.ProfileComposables
import app.subscription.SubscriptionViewModel
import app.ui.ExpertRequestsContent
import com.nordedex.congo.data.model.SubscriptionTier
import products.DigitalProductBody
import shop.ShopProductDetailScreen
import u1.erased

/*
 * Écrans de la boutique, des commandes et de l'abonnement, sous les noms et paramètres avec
 * lesquels AppNavGraph les appelle ; chacun joint l'écran existant de son domaine.
 */

@Composable
fun MarketplaceShopScreen(navController: NavController) = ShopRoute(navController, false)

/**
 * This is the same shop with physicalOnly set to true.
 */
@Composable
fun MarketplacePhysicalScreen(navController: NavController) = ShopRoute(navController, true)

/** La boutique, sous la remise du forfait (ou son verrou) ; « Mes demandes » ouvre les commandes. */
@Composable
private fun ShopRoute(navController: NavController, physicalOnly: Boolean) {
    // The subscription state is collected here and read once per recomposition. The discount and
    // tier names below follow it.
    val subscription = hiltViewModel<SubscriptionViewModel>().uiState.collectAsState().value
    // The discount is the percentage stored for the current tier in the subscription catalog.
    val discount = subscription.catalog.get(subscription.currentTier).shopDiscountPercent
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text("Boutique") },
            navigationIcon = { BackIcon(navController) },
            actions = { TextButton(onClick = { navController.navigate("orders") }) { Text("Mes demandes") } },
        )
        Box(Modifier.padding(12.dp)) {
            // The gate is locked when the discount is zero or negative. It then names the first
            // tier, in declaration order, whose discount is above zero, or null if none has one.
            // With a 10 % tier, the open gate shows "Remise <tier> : −10 % sur la boutique".
            ProfileComposables.featureGate(
                discount <= 0,
                SubscriptionTier.entries.firstOrNull { subscription.catalog.get(it).shopDiscountPercent > 0 }?.displayName,
                "Remise boutique r\u00e9serv\u00e9e aux abonn\u00e9s",
                { navController.navigate("subscription") },
                null,
                erased(@Composable { Text("Remise ${subscription.currentTier.displayName} : \u2212$discount % sur la boutique") }),
                currentComposer, 0,
            )
        }
        // physicalOnly picks 8 and 9 instead of 6 and 7 as the integers for the two
        // NavRouteHandler callbacks.
        StringResources.ProductListScreen(
            hiltViewModel(), physicalOnly,
            NavRouteHandler(navController, if (physicalOnly) 8 else 6),
            NavRouteHandler(navController, if (physicalOnly) 9 else 7),
            currentComposer, 0, 0,
        )
    }
}

@Composable
fun ProductDetailScreen(navController: NavController) {
    // A missing argument becomes an empty id, which then matches only a product whose id is empty.
    val productId = NavArgs?.getString("productId") ?: ""
    val shop = hiltViewModel<ProspectViewModel>()
    // Keyed on the view model instance, listenProducts starts once per ProspectViewModel, not on
    // each recomposition.
    LaunchedEffect(shop) { shop.listenProducts() }
    val subscription = hiltViewModel<SubscriptionViewModel>().uiState.collectAsState().value
    // product stays null until the products list holds a matching id, and ShopProductDetailScreen
    // receives that null.
    val product = shop.uiState.collectAsState().value.products.find { it.id == productId }
    // The cast requires the caller to pass a NavHostController; any other NavController throws
    // ClassCastException here.
    Scaffold(topBar = erased(ShopScaffoldContent(NavigateCallback(navController as NavHostController, 0), 1))) { padding ->
        Box(Modifier.padding(padding)) {
            ShopProductDetailScreen(product, { navController.popBackStack() }, subscription.catalog.get(subscription.currentTier).shopDiscountPercent)
        }
    }
}

@Composable
fun DigitalProductScreen(navController: NavController) {
    val productId = NavArgs?.getString("productId") ?: ""
    val shop = hiltViewModel<ProspectViewModel>()
    LaunchedEffect(shop) { shop.listenProducts() }
    val product = shop.uiState.collectAsState().value.digitalProducts.find { it.id == productId }
    val context = LocalContext.current
    Scaffold(topBar = erased(ShopTopBarContent(NavigateCallback(navController as NavHostController, 0), 1))) { padding ->
        if (product == null) {
            // The spinner stays as long as no digital product matches productId, including when
            // the id never appears.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else {
            DigitalProductBody(product, context, padding)
        }
    }
}

/** Mes demandes de pièces et leurs devis (la commande passe par WhatsApp ou le lien de paiement du devis). */
@Composable
fun MyOrdersScreen(navController: NavController) {
    Column(Modifier.fillMaxSize()) {
        TopAppBar(title = { Text("Commandes") }, navigationIcon = { BackIcon(navController) })
        Box(Modifier.padding(12.dp)) {
            // The requests list comes from the AuthViewModel scoped to this entry.
            ScreenComposables.ExpertRequestsContent(hiltViewModel<AuthViewModel>(), currentComposer, 0)
        }
    }
}

/**
 * The close callback only pops the back stack.
 */
@Composable
fun SubscriptionScreen(navController: NavController) = AppHelpers.SubscriptionScreen(hiltViewModel(), { navController.popBackStack() })

@Composable
private fun BackIcon(navController: NavController) {
    // "Retour" is the accessibility description read for the back icon.
    IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour") }
}
