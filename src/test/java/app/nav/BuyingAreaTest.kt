/*
 * Drives the buying-assistant wizard through the real app, starting from the Garage tab. The class
 * uses start, click, type, assertShown, screen, nodes, idle, store, uid and activity, none of
 * which it declares itself. plusPlan runs before each test: it marks the network online and gives
 * the user a plus plan with three monthly analyses, which any test reaching the server needs.
 * assess fills the form and waits for a score, and assessments reads back what was stored in
 * ad_buying_assessments for this user.
 */
package app.nav

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import com.google.firebase.Timestamp
import com.google.firebase.firestore.SetOptions
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The buying assistant (H1–H5) as a signed-in Plus user reaches it from the « Garage » tab. */
@RunWith(RobolectricTestRunner::class)
class BuyingAreaTest : SignedInStartTest() {
    @Before
    fun plusPlan() {
        // The phone is online: the wizard checks before calling the server.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network gets a capability with NET_CAPABILITY_INTERNET, which is what the
        // wizard's online check reads.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The intro line "3 analyse(s) incluse(s) par mois" is expected to reflect this value of
        // 3.
        store.document("ad_config/plans").set(mapOf("entitlements" to mapOf("plus" to mapOf("buyingAssistantMonthly" to 3L)))).result
        // merge sets only the tier and keeps whatever else the user document already holds.
        store.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to "plus"), SetOptions.merge()).result
    }

    /**
     * Back goes through the dispatcher, the same path as the system Back button, and then the UI
     * is allowed to settle.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /**
     * Sends every scrollable node a very large downward ScrollBy, so items far down the assessment
     * are composed and can be found. idle runs once after all the scrolls.
     */
    private fun scrollDown() = nodes().filter { SemanticsActions.ScrollBy in it.config }
        .forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f) }.also { idle() }

    /**
     * Presses the intro's start button, so this helper only fits a device where the intro has not
     * been seen yet.
     */
    private fun openWizard() {
        start()
        click("Garage")
        click("Assistant d'achat")
        click("Commencer l'analyse")
    }

    /** A 2015 Corolla at 120 000 km, from the catalogue's lists, asked for [price] FCFA; then « Analyser ». */
    private fun assess(price: String) {
        openWizard()
        click("Marque"); click("Toyota")
        click("Modèle"); click("Corolla")
        click("Année"); click("2015")
        // Fields are located by their exact label text, including the star and the dash.
        type("Kilométrage (km) *", "120000")
        type("Prix demandé (FCFA) — optionnel", price)
        // The two Suivant presses pass the remaining steps without changes before the analysis is
        // requested.
        click("Suivant")
        click("Suivant")
        click("Analyser ce véhicule")
        // The vehicle header and a score label show that the server's answer is on screen.
        assertShown("Toyota Corolla 2015", "Score : ")
    }

    /**
     * Blocks on the query; filtering on userId keeps other users' assessments out.
     */
    private fun assessments() = store.collection("ad_buying_assessments").whereEqualTo("userId", uid).get().result.documents

    /**
     * After Back, the same card skips the intro and opens step 1, so the intro must be remembered
     * after its first showing.
     */
    @Test
    fun theIntroShowsOncePerDeviceThenTheGarageCardOpensTheWizard() {
        start()
        click("Garage")
        click("Assistant d'achat")
        assertShown("Ce que vous recevez", "3 analyse(s) incluse(s) par mois dans votre plan", "Commencer l'analyse")
        back()
        click("Assistant d'achat")
        assertShown("Étape 1/3", "Véhicule visé")
        assertFalse(screen().contains("Ce que vous recevez"))
    }

    @Test
    fun theWizardSendsTheVehicleToTheServerAndOpensItsAssessment() {
        assess("4000000")
        // The stored query must echo the form. Numbers come back as Longs, the type Firestore
        // returns for integers.
        val query = assessments().single().get("vehicleQueried") as Map<*, *>
        assertEquals(listOf("Toyota", "Corolla", 2015L, 120000L, 4000000L), listOf("brand", "model", "year", "mileageKm", "askingPriceFcfa").map { query[it] })
        assertShown("Checklist d'inspection", "Démarrage à froid")
        scrollDown()
        assertShown("Documents à demander", "Carte grise au nom du vendeur", "Valeur du marché")
    }

    @Test
    fun pastAssessmentsAreListedAndReopenedButNotExpiredOnes() {
        // Both seeded assessments were created an hour ago (3600000 ms). One expires a day from
        // now (86400000 ms) and one a second ago, so only the X-Trail may appear.
        val now = System.currentTimeMillis()
        fun seed(id: String, model: String, expires: Long) = store.collection("ad_buying_assessments").document(id).set(mapOf(
            "id" to id, "userId" to uid, "createdAt" to Timestamp(Date(now - 3_600_000)), "expiresAt" to Timestamp(Date(expires)),
            "vehicleQueried" to mapOf("brand" to "Nissan", "model" to model, "year" to 2012L),
            "output" to mapOf("overallScore" to 61L, "verdict" to "Bon état général"),
        )).result
        seed("past-$uid", "X-Trail", now + 86_400_000)
        seed("old-$uid", "Almera", now - 1000)
        openWizard()
        // The list shows first once the history has loaded; while it loads, the form does, and « Précédent » leads to it.
        if ("Mes analyses récentes" !in screen()) click("Précédent")
        assertShown("Mes analyses récentes", "Nissan X-Trail", "61/100")
        assertFalse(screen().contains("Nissan Almera"))
        click("Nissan X-Trail")
        // A score of 61/100 is expected to carry the "Avec précautions" verdict label.
        assertShown("Score : 61 / 100", "⚠️ Avec précautions", "Bon état général")
    }

    @Test
    fun thePreInspectionQrCountsTheCheckedPointsAndWhatsAppSharesTheScore() {
        assess("4000000")
        // Ticks the first unchecked checklist item through its click action, so the QR summary
        // should count exactly one point.
        nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        click("QR pour le technicien (anamnèse Field)")
        assertShown("QR pour le technicien", "1 point(s) coché(s)")
        click("Fermer")
        click("WhatsApp")
        // The WhatsApp share is the next started intent; the message is in its text query
        // parameter.
        val text = Uri.parse(shadowOf(activity).nextStartedActivity.dataString).getQueryParameter("text").orEmpty()
        // The expected score is whatever the server stored, so the test does not depend on how
        // scoring works.
        val score = assessments().single().get("output.overallScore")
        assertTrue(text, text.contains("Toyota Corolla 2015 — 120000 km") && text.contains("Score : $score/100"))
    }

    @Test
    fun anInspectionBookedFromTheAssessmentCarriesIt() {
        // An active diagnostic service is seeded so the booking screen has one offer to choose.
        store.collection("ad_field_services").document("prebuy").set(mapOf(
            "name" to "Diagnostic avant achat", "priceFcfa" to 25000L, "category" to "diagnostic", "sortOrder" to 1L, "isActive" to true,
        )).result
        assess("4000000")
        scrollDown()
        click("Réserver un diagnostic")
        assertShown("Diagnostic avant achat")
        click("Demander")
        type("Lieu", "Brazzaville")
        click("Envoyer la demande")
        assertShown("Mes demandes")
        // The request reaches the mechanic with the assessment's reference before the client's notes.
        val request = store.collection("ad_service_requests").whereEqualTo("requesterUid", uid).get().result.documents.single()
        // "Réf." must be followed by the stored assessment's document id.
        assertTrue(request.getString("clientNotes")!!.startsWith("[Pré-inspection achat MecaScan] Réf. ${assessments().single().id} "))
    }

    @Test
    fun theVehicleStepWaitsForItsModelAndYear() {
        openWizard()
        click("Marque"); click("Toyota")
        // Looked up again on each use because the node tree changes after every click; it takes
        // the clickable node carrying the Suivant text.
        val next = { nodes().first { "Suivant" in texts(it) && SemanticsActions.OnClick in it.config } }
        // With only a brand picked, Suivant must be disabled; it must enable once model and year
        // are chosen.
        assertTrue(SemanticsProperties.Disabled in next().config)
        click("Modèle"); click("Corolla")
        click("Année"); click("2015")
        assertFalse(SemanticsProperties.Disabled in next().config)
    }

    @Test
    fun anAskingPriceFarAboveTheEstimateIsFlaggedAndNegotiated() {
        // An asking price of 12000000 FCFA is expected to be flagged far above market and marked
        // "Déconseillé".
        assess("12000000")
        assertShown("Prix très au-dessus du marché", "prix à renégocier", "🚫 Déconseillé")
        scrollDown()
        assertShown("Marge de négociation : ", "Inspection recommandée")
    }
}
