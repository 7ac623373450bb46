/*
 * Robolectric UI tests built on the signed-in harness of SignedInStartTest. They seed Firestore
 * documents keyed by the harness uid, start MainActivity, and drive the admin menu and catalogue
 * through semantics actions and typed text. They then check what the screen shows or what the
 * catalogue document holds. Both tests that create the catalogue document remove it at the end:
 * one deletes it through the screen, the other deletes it directly.
 */
package app.admin

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.nav.SignedInStartTest
import app.nav.pauseInfiniteAnimations
import android.content.Intent
import com.nordedex.congo.MainActivity
import handoff.PartnerTokenServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.google.firebase.firestore.SetOptions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * N8 from the start: an admin opens the maintenance catalogue from the admin menu, corrects an entry, then deletes it.
 * An admin handed over by the partner app lands on the back-office too, whose menu opens the app.
 */
@RunWith(RobolectricTestRunner::class)
class AdminCatalogTest : SignedInStartTest() {
    /**
     * Reads the catalogue entry afresh on each call, so it can be polled after UI actions.
     */
    private fun entry() = store.document("ad_maintenance_catalog/op$uid").get().result

    private fun openMenu() {
        // The menu is found by content description rather than by text and clicked through its
        // OnClick semantics action. first throws if no node matches.
        nodes().first { "Menu de l'administration" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun adminHandedOverLandsOnTheBackOfficeWhoseMenuOpensTheApp() {
        // The handed-over admin is a separate user with the boss prefix, made admin only by its
        // ad_users role.
        store.document("ad_users/boss$uid").set(mapOf("role" to "admin")).result
        PartnerTokenServer().use { server ->
            System.setProperty("nordedex.functions.url", server.url)
            pauseInfiniteAnimations()
            // The activity is started with a handoff token issued for that user instead of through
            // start(), and it must land on the back-office.
            controller = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra("handoff_token", PartnerTokenServer.issue("boss$uid"))).setup()
            assertShown("UTILISATEURS ACTIFS")
            openMenu()
            click("Ouvrir l'application")
            assertShown("Mon abonnement", "Dashboard Admin")
        }
    }

    @Test
    fun n8CatalogueEntryIsCorrectedAndFrozenThenDeleted() {
        // merge adds the admin role without erasing the other fields of the harness user's
        // document.
        store.document("ad_users/$uid").set(mapOf("role" to "admin"), SetOptions.merge()).result
        // The entry starts at 10000 km with low confidence, and the screen must list it with «
        // proposé ». The correction below sets 15000.
        store.document("ad_maintenance_catalog/op$uid").set(mapOf("label" to "000 Vidange", "intervalKm" to 10000L, "confidence" to "low")).result
        pauseInfiniteAnimations()
        start()
        assertShown("UTILISATEURS ACTIFS")
        openMenu()
        click("Catalogue d'entretien")
        assertShown("op$uid", "proposé")
        type("Intervalle (km)", "15000")
        click("Corriger et figer")
        // Allows at most ten idle passes while editedByAdmin is not yet true. The assertion then
        // requires both the new 15000 interval and the flag.
        repeat(10) { if (entry().getBoolean("editedByAdmin") != true) idle() }
        assertTrue(entry().getLong("intervalKm") == 15000L && entry().getBoolean("editedByAdmin") == true)
        // Two clicks: first on the first « Supprimer » node, then on « Supprimer » again.
        // Afterwards the document must no longer exist.
        click("Supprimer", first = true)
        click("Supprimer")
        repeat(10) { if (entry().exists()) idle() }
        assertTrue(!entry().exists())
    }

    @Test
    fun aCorrectedEntryShowsItsConfirmation() {
        store.document("ad_users/$uid").set(mapOf("role" to "admin"), SetOptions.merge()).result
        store.document("ad_maintenance_catalog/op$uid").set(mapOf("label" to "000 Vidange", "intervalKm" to 10000L)).result
        start()
        openMenu()
        click("Catalogue d'entretien")
        type("Intervalle (km)", "15000")
        click("Corriger et figer")
        assertShown("Entrée corrigée et figée.")
        // Removes the seeded entry, since this test does not delete it through the screen.
        store.document("ad_maintenance_catalog/op$uid").delete().result
    }
}
