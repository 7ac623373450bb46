/*
 * Checks the shop, its orders and requests, and the subscription and licence screens, each test
 * starting MainActivity as the user signed in by SignedInStartTest. seedServer runs before every
 * test. It writes the plan entitlements and two public physical products, one in stock and one at
 * zero stock, which the tests then look for on screen. Tests that need a paid account write a
 * subscriptions document for the uid before the start. Several tests check a tap's effect through
 * the store documents it wrote or through the intent it started.
 */
package app.nav

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import com.google.firebase.Timestamp
import com.google.firebase.messaging.RemoteMessage
import com.nordedex.congo.service.NordeDexFirebaseMessagingService
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop, its orders and the subscription screens as a signed-in user reaches them from the start. */
@RunWith(RobolectricTestRunner::class)
class ShopAreaTest : SignedInStartTest() {
    @Before
    fun seedServer() {
        // Entitlements per tier: vehicle limit, monthly reports (-1 for premium, listed as
        // unlimited on the plans screen), shop discount percent, and monthly price for the paid
        // tiers.
        val plans = mapOf(
            "free" to mapOf("vehicleLimit" to 1, "monthlyReports" to 2, "shopDiscountPercent" to 0),
            "plus" to mapOf("vehicleLimit" to 3, "monthlyReports" to 10, "shopDiscountPercent" to 10, "priceMonthlyFcfa" to 5000),
            "premium" to mapOf("vehicleLimit" to 10, "monthlyReports" to -1, "shopDiscountPercent" to 20, "priceMonthlyFcfa" to 15000),
        )
        store.document("ad_config/plans").set(mapOf("entitlements" to plans)).result
        // Local helper that writes a public physical product with its name, category, price and
        // stock.
        fun product(id: String, name: String, category: String, price: Long, stock: Long) = store.document("ad_products/$id")
            .set(mapOf("name" to name, "category" to category, "price" to price, "stock" to stock, "isPublic" to true, "type" to "physical")).result
        product("plaquettes", "Plaquettes de frein avant", "Freins", 25000, 4)
        // Zero stock: listed as out of stock and expected to be unorderable.
        product("filtre", "Filtre à huile", "Entretien", 6000, 0)
    }

    private fun openShop() {
        start()
        click("Garage")
        click("Boutique")
    }

    @Test
    fun theShopListsProductsWithStockFiltersByCategoryAndLocksTheDiscountForAFreeAccount() {
        openShop()
        // 25000 is shown with a narrow no-break space. The free plan's 0 % discount shows the
        // subscribers-only banner instead of a discount.
        assertShown("Plaquettes de frein avant", "25\u202F000 FCFA", "Filtre à huile", "Rupture de stock", "Remise boutique réservée aux abonnés")
        click("Freins")
        assertShown("Plaquettes de frein avant")
        // The current screen text is the failure message, so a failing run shows what was listed.
        assertFalse(screen().toString(), "Filtre à huile" in screen())
        click("Voir les forfaits")
        assertShown("Mon abonnement", "Votre plan")
    }

    @Test
    fun aProductDetailOrdersOnWhatsAppAndAnOutOfStockOneCannotBeOrdered() {
        openShop()
        click("Plaquettes de frein avant")
        assertShown("Stock : 4")
        click("Commander via WhatsApp")
        // nextStartedActivity is the intent that the tap sent out.
        val order = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, order.action)
        // The prefilled WhatsApp text names the product with its formatted price.
        assertTrue(order.dataString, order.data!!.getQueryParameter("text")!!.contains("Plaquettes de frein avant — 25\u202F000 FCFA"))
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click("Filtre à huile")
        assertShown("Rupture de stock")
        val order2 = nodes().first { "Commander via WhatsApp" in texts(it) }
        // The out-of-stock product keeps its order button, but the button is disabled.
        assertTrue(androidx.compose.ui.semantics.SemanticsProperties.Disabled in order2.config)
    }

    @Test
    fun aPaidPlanShowsItsDiscountAndTheSubscriberPrice() {
        // Test code alone sets the account to paid: the server's record of an active Premium subscription.
        store.document("subscriptions/$uid").set(mapOf("status" to "active", "tier" to "premium",
            "expiresAt" to Timestamp(Date(System.currentTimeMillis() + 86_400_000L)))).result
        // The premium subscription expires a day (86 400 000 ms) after now, so it is active while
        // the test runs.
        openShop()
        assertShown("Remise Premium : −20 % sur la boutique")
        click("Plaquettes de frein avant")
        // 25000 less 20 % is 20000, the subscriber price.
        assertShown("Prix abonné (−20 %)", "20\u202F000 FCFA")
    }

    @Test
    fun aSearchThatFindsNothingAsksTheWorkshopAndTheRequestIsListedInOrders() {
        openShop()
        type("Rechercher", "embrayage")
        // A query that matches no product gets the empty-result message.
        assertShown("Aucun produit ne correspond à « embrayage »")
        // Asks the workshop for the part; the request is then listed under Mes demandes with the
        // raw status new.
        click("Trouver cette pièce pour moi")
        click("Mes demandes")
        assertShown("Commandes", "embrayage", "Statut : new")
    }

    @Test
    fun aDigitalProductBelowTheGridOpensWithItsFileAndCompatibility() {
        // A digital product carrying a file type, a file size and a compatibility list.
        store.document("ad_products/manuel").set(mapOf("name" to "Manuel atelier Hilux", "price" to 10000L, "category" to "Logiciels",
            "isPublic" to true, "type" to "digital", "fileType" to "pdf", "fileSizeMb" to 48, "compatibility" to listOf("Toyota Hilux 2016-2021"))).result
        openShop()
        // A swipe up brings the digital products, which follow the grid.
        nodes().filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 1000f) }
        idle()
        click("Manuel atelier Hilux")
        // The file type is shown upper-case, followed by the size in Mo and the compatibility
        // entry.
        assertShown("Détail logiciel", "PDF · 48 Mo", "Compatible : Toyota Hilux 2016-2021")
    }

    @Test
    fun aQuotedRequestOpensItsCustomCheckoutPage() {
        // A quoted request of this user, priced at 85000.
        store.document("ad_prospection_requests/q-$uid").set(mapOf("uid" to uid, "description" to "Alternateur Hilux",
            "status" to "quoted", "quotePrice" to 85000L)).result
        openShop()
        click("Mes demandes")
        assertShown("Devis : 85\u202F000 FCFA")
        click("Voir le devis / payer")
        // The pay button opens a checkout address that carries the request's document id.
        assertEquals("https://shop.example/checkout/custom?req=q-$uid", shadowOf(activity.application).nextStartedActivity.dataString)
    }

    private fun openActivation() {
        start()
        click("Profil")
        click("Mon abonnement")
        click("Changer de formule")
        // The plans screen shows plus (10 reports, -10 %) and premium (-1 shown as unlimited, -20
        // %) from the seeded entitlements.
        assertShown("10 rapport(s) IA / mois", "Boutique −10%", "Rapports IA illimités", "Boutique −20%")
        click("Activer ma licence")
    }

    @Test
    fun aLicenceRequestNeedsAWhatsAppNumberAndIsOpenedOnce() {
        openActivation()
        click("Je n'ai pas encore de code")
        // Sending with no number is refused before anything is written.
        click("Envoyer ma demande")
        assertShown("Indiquez votre numéro WhatsApp.")
        type("Numéro WhatsApp", "0812")
        click("Envoyer ma demande")
        // A number this short is refused as invalid.
        assertShown("Numéro WhatsApp invalide")
        // Stored without spaces: +243 812 345 678 is expected to become +243812345678.
        type("Numéro WhatsApp", "+243 812 345 678")
        click("Envoyer ma demande")
        assertShown("Demande transmise", "Référence : LIC-")
        val requests = store.collection("ad_license_requests").whereEqualTo("uid", uid).get().result.documents
        assertEquals("+243812345678", requests.single().getString("whatsappE164"))
        // A second request for the same plan while the first is pending gives back the open one.
        val reference = screen().first { it.startsWith("Référence : ") }
        // Leaves the request form for the code entry, then comes back to it.
        click("Saisir mon code")
        click("Je n'ai pas encore de code")
        click("Envoyer ma demande")
        // The second send shows the earlier request's reference again.
        assertShown("Demande déjà enregistrée", reference)
    }

    // L3: a code pushed as license_code waits in the activation field; the licence server refuses it.
    @Test
    fun aPushedLicenceCodeIsPendingAndItsRefusalIsShown() {
        // A push of type license_code carrying the activation code, its plan and an expiry string.
        Robolectric.setupService(NordeDexFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(mapOf(
            "type" to "license_code", "activationCode" to "PLUS-7K2M9Q", "planCode" to "plus", "expiresAt" to "1900000000000")))
        openActivation()
        // The pushed code is already in the activation field.
        assertShown("PLUS-7K2M9Q")
        click("Activer")
        assertShown("Code inconnu ou déjà utilisé.", "PLUS-7K2M9Q")
        // A refused code writes no subscription document.
        assertFalse(store.document("subscriptions/$uid").get().result.exists())
    }

    @Test
    fun aPaidSubscriptionIsCancelledFromTheProfileAndKeepsItsPlanUntilItEnds() {
        // Test code alone sets the account to paid.
        store.document("subscriptions/$uid").set(mapOf("status" to "active", "tier" to "plus",
            "expiresAt" to Timestamp(Date(System.currentTimeMillis() + 86_400_000L)))).result
        // The user document's tier is set as well, and the profile shows the PLUS badge.
        store.document("ad_users/$uid").update("subscriptionTier", "plus").result
        start()
        click("Profil")
        assertShown("Mon abonnement ★ PLUS")
        click("Mon abonnement ★ PLUS")
        click("Résilier")
        assertShown("Résilier l'abonnement ?")
        // The second Résilier confirms the dialog.
        click("Résilier")
        assertShown("Abonnement résilié")
        // The status becomes cancelled, yet the profile keeps the PLUS badge while the expiry lies
        // ahead.
        assertEquals("cancelled", store.document("subscriptions/$uid").get().result.getString("status"))
        assertShown("Mon abonnement ★ PLUS")
    }
}
