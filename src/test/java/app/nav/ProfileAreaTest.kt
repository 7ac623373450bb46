/*
 * Runs a signed-in user, the harness's uid, through the dashboard, the profile menu and its pages.
 * Each test seeds Firestore documents for the account, starts the app and moves by visible labels.
 * It then asserts on texts on screen, on started intents, and on what is written back to Firestore
 * or SharedPreferences. seedUser merges fields into the user document. awaitUser polls for
 * asynchronous writes and fails with the document's contents. eachLoyaltyLevelBeginsAtItsThreshold
 * calls DriverLevels directly, with no screen involved.
 */
package app.nav

import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.toOffset
import androidx.core.os.LocaleListCompat
import app.locale.LocaleManager
import app.loyalty.DriverLevels
import com.google.firebase.firestore.SetOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dashboard, the profile and its settings, help and about pages as a signed-in user reaches them from the start. */
@RunWith(RobolectricTestRunner::class)
class ProfileAreaTest : SignedInStartTest() {
    private fun seedUser(fields: Map<String, Any>) {
        // SetOptions.merge keeps the fields already on the user document and overwrites only the
        // ones given.
        store.collection("ad_users").document(uid).set(fields, SetOptions.merge()).result
    }

    private fun user() = store.collection("ad_users").document(uid).get().result

    private fun awaitUser(check: () -> Boolean) {
        // Uses the same 25 × 200 ms polling as the other tests, but ends with an assertion. A
        // check that never passes fails here, with the user document's data as the message.
        repeat(25) { if (check()) return; Thread.sleep(200); idle() }
        assertTrue(user().data.toString(), check())
    }

    /** The user taps the switch or radio button beside [text] (on its row, the nearest one). */
    private fun switchBeside(text: String) {
        // The label's centre in root coordinates is the reference point for the nearest control.
        val label = nodes().first { text in texts(it) }.let { it.positionInRoot + it.size.center.toOffset() }
        // Candidates are clickable nodes that carry a toggle state or a selected state, such as
        // switches and radio buttons.
        nodes().filter { (SemanticsProperties.ToggleableState in it.config || SemanticsProperties.Selected in it.config) && SemanticsActions.OnClick in it.config }
            .minBy { n -> (n.positionInRoot + n.size.center.toOffset()).let { Math.round(Math.abs(it.y - label.y) / 24f) * 100_000f + Math.abs(it.x - label.x) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click handler and the recomposition run before the caller looks at the screen
        // or the store.
        idle()
    }

    private fun openProfile() {
        start()
        click("Profil")
    }

    @Test
    fun theDashboardShowsThePlanTheVehicleItsNextServiceAndTheFiveTabs() {
        seedUser(mapOf("subscriptionTier" to "plus"))
        store.collection("ad_vehicles").document("dash-$uid").set(mapOf("id" to "dash-$uid", "userId" to uid, "brand" to "Toyota",
            "model" to "RAV4", "plate" to "BZ-417-CG", "year" to 2016, "currentMileageKm" to 98000, "isActive" to true)).result
        start()
        // The "plus" tier is expected to show as the "★ Plus" badge. The vehicle's name and plate
        // are expected on the dashboard, with no recent diagnostic and no last oil change
        // recorded.
        assertShown("\u2605 Plus", "Toyota RAV4", "BZ-417-CG", "Aucun diagnostic récent", "Vérifiez votre adresse e-mail",
            "Derni\u00e8re vidange non renseign\u00e9e", "Accueil", "Véhicules", "Garage", "Profil", "Lancer un diagnostic")
    }

    @Test
    fun theProfileMenuOpensSettingsHelpAndAbout() {
        seedUser(mapOf("subscriptionTier" to "plus"))
        openProfile()
        assertShown("Mon abonnement \u2605 PLUS", "Historique des rapports", "Signaler un problème", "Déconnexion")
        click("Paramètres")
        assertShown("Langue de l'application", "Mon adaptateur OBD")
        click("\u00c0 propos")
        assertShown("Politique de confidentialité", "Demander la suppression de mon compte")
        click("Demander la suppression de mon compte")
        // The deletion request is expected to open the deletion web page through an intent
        // carrying its address.
        assertEquals("https://novagarage.example/suppression-compte", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun theReferralCodeIsSharedOnWhatsApp() {
        seedUser(mapOf("affiliateCode" to "AD-AWA17", "referralCount" to 2, "affiliateBonusReports" to 4))
        openProfile()
        click("Mon code de parrainage")
        // The summary line is expected to show referralCount (2) and affiliateBonusReports (4).
        assertShown("AD-AWA17", "2 amis ont rejoint \u2022 +4 rapports gagnés")
        click("Partager sur WhatsApp")
        // Sharing is expected to start a wa.me link whose text parameter carries "ref=" followed
        // by the code.
        val share = Uri.parse(shadowOf(activity.application).nextStartedActivity.dataString)
        assertEquals("wa.me", share.host)
        assertTrue(share.getQueryParameter("text"), "ref=AD-AWA17" in share.getQueryParameter("text")!!)
    }

    @Test
    fun theProgressionShowsTheLevelPointsAndEarnedBadges() {
        seedUser(mapOf("loyaltyPoints" to 260, "achievements" to listOf("first_scan")))
        openProfile()
        click("Progression")
        // 260 points fall in level 3, which starts at 250, so 10 points are into a 250-point span
        // toward level 4 at 500. One earned badge is shown, and two locked ones.
        assertShown("Niveau 3 \u2014 Conducteur averti", "260 points \u2022 10/250 vers le niveau suivant", "Badges : \uD83C\uDFAF \uD83D\uDD12 \uD83D\uDD12")
    }

    /** Each level begins at its threshold; the open top level counts no progress span. */
    @Test
    fun eachLoyaltyLevelBeginsAtItsThreshold() {
        // Each pair is a point total and its expected level, taken on both sides of every
        // threshold. A negative total is expected to fall in level 1.
        val bounds = listOf(0 to 1, 99 to 1, 100 to 2, 249 to 2, 250 to 3, 499 to 3, 500 to 4, 999 to 4, 1000 to 5, 2499 to 5, 2500 to 6, 90_000 to 6, -5 to 1)
        bounds.forEach { (points, level) -> assertEquals("$points points", level, DriverLevels.levelFor(points).level) }
        // progressFor gives points into the level and the level's span. For 100, level 2 runs from
        // 100 to 249, giving (0, 150). For 2499, level 5 starts at 1000, giving (1499, 1500). The
        // open top level gives (1, 1), and -5 gives (0, 100).
        assertEquals(kotlin.Pair(99, 100), DriverLevels.progressFor(99))
        assertEquals(kotlin.Pair(0, 150), DriverLevels.progressFor(100))
        assertEquals(kotlin.Pair(1499, 1500), DriverLevels.progressFor(2499))
        assertEquals(kotlin.Pair(1, 1), DriverLevels.progressFor(90_000))
        assertEquals(kotlin.Pair(0, 100), DriverLevels.progressFor(-5))
    }

    @Test
    fun theDiagnosticLevelAndTheAnonymousSharingAreSavedOnTheAccount() {
        openProfile()
        click("Préférences")
        switchBeside("Expert")
        // Selecting "Expert" is expected to store diagnosticLevel as "pro".
        awaitUser { user().getString("diagnosticLevel") == "pro" }
        click("Vie privée")
        switchBeside("Partage anonyme des diagnostics")
        awaitUser { user().getBoolean("consentDataAnonymized") == true }
    }

    @Test
    fun pushPreferencesAreKeptAndPushCanBeCutOff() {
        // The push token document starts with a city, so the test can check that cutting push off
        // clears it.
        store.collection("ad_push_tokens").document(uid).set(mapOf("fcmToken" to "t-$uid", "city" to "Brazzaville")).result
        openProfile()
        click("Notifications")
        switchBeside("Messages opérationnels")
        val prefs = activity.getSharedPreferences("nordedex_push_prefs", 0)
        // The marketing key is read with a default of true, so this check passes only once the app
        // has stored it explicitly as false next to the operational opt-out.
        awaitUser { prefs.getBoolean("opt_out_operational", false) && !prefs.getBoolean("opt_out_marketing", true) }
        click("Couper les notifications push")
        // Cutting push off is expected to set both opt-outs to true.
        awaitUser { prefs.getBoolean("opt_out_marketing", false) && prefs.getBoolean("opt_out_operational", false) }
        assertEquals(null, store.collection("ad_push_tokens").document(uid).get().result.getString("city"))
    }

    /** The language chosen in the settings is stored and still applied once the app starts again. */
    @Test
    fun theLanguageChosenIsKeptAcrossARestart() {
        openProfile()
        click("Paramètres")
        click("English")
        assertEquals("en", LocaleManager.currentLanguage())
        assertEquals("en", activity.getSharedPreferences("nordedex_locale", 0).getString("ui_language_choice", null))
        // The app starts again: the system's locale is gone, the app restores the one it stored.
        controller!!.pause().stop().destroy()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        assertEquals("fr", LocaleManager.currentLanguage())
        activity.application.onCreate()
        start()
        assertEquals("en", LocaleManager.currentLanguage())
        click("Profil")
        click("Paramètres")
        // Switching back to French shows that the choice can be changed again after the restart.
        click("Français")
        assertEquals("fr", LocaleManager.currentLanguage())
    }

    @Test
    fun helpShowsTheServersArticlesAsMarkdownAndTheWhatsAppContact() {
        // The article body is Markdown with a heading, bold text and a list item. The page is
        // expected to show it rendered, with no "**" or leading "#", and with the item as a
        // bullet.
        store.collection("ad_help_resources").document("batterie-faible").set(mapOf("title" to "Batterie faible",
            "bodyMd" to "# Batterie faible\n\nSous **12,2 V**, rechargez-la.\n\n- Nettoyez les cosses", "isPublished" to true, "order" to 1)).result
        openProfile()
        click("Aide & support")
        assertShown("Batterie faible", "Questions fréquentes", "Nous contacter")
        click("Batterie faible")
        assertShown("Sous 12,2 V, rechargez-la.", "\u2022 Nettoyez les cosses")
        assertTrue(screen().toString(), screen().none { "**" in it || it.startsWith("#") })
        // The WhatsApp contact is found by its content description, and its click action is
        // invoked directly.
        nodes().first { "Aide WhatsApp" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("wa.me"))
        // The article is deleted because the store is shared, and
        // helpWithNoArticleOnTheServerListsTheBundledOnes expects no article on the server.
        store.collection("ad_help_resources").document("batterie-faible").delete().result
    }

    /** With no article on the server, help lists the articles the app ships. */
    @Test
    fun helpWithNoArticleOnTheServerListsTheBundledOnes() {
        openProfile()
        click("Aide & support")
        assertShown("Questions fréquentes", "Nous contacter", "Politique de confidentialité")
        click("Questions fréquentes")
        assertShown("Faut-il un adaptateur OBD ?")
    }
}
