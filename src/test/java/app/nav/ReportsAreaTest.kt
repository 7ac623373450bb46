/*
 * Runs a signed-in user through the maintenance booklet and the diagnostic report. Each test seeds
 * the vehicle "carnet-$uid", and where needed a scan and the account's credit fields. It then
 * asserts on visible texts and on documents written to the proposal, report, feedback and
 * credit-request collections, queried by the account's uid. logOilChange and logFreeText fill the
 * log form from the booklet. seedScan and openReport reach the report of a two-code scan after the
 * mileage is confirmed.
 */
package app.nav

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.nordedex.congo.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The maintenance booklet and the diagnostic report as a signed-in user reaches them from the start. */
@RunWith(RobolectricTestRunner::class)
class ReportsAreaTest : SignedInStartTest() {
    private fun seedVehicle(mileage: Int) {
        // The document id is fixed per uid, so seeding again overwrites the same vehicle. Other
        // seeded documents point to it by this id.
        store.collection("ad_vehicles").document("carnet-$uid").set(
            mapOf("id" to "carnet-$uid", "userId" to uid, "brand" to "Toyota", "model" to "Corolla", "plate" to "AB-123-CD",
                "year" to 2015, "isActive" to true, "lastKnownMileage" to mileage)
        ).result
    }

    @Test
    fun theBookletOpensFromTheDashboardWithTheVehicleAndItsUpcomingServices() {
        seedVehicle(60000)
        // The intelligence document is keyed by brand, model and year. Its viscosity, given with
        // spaces and in lower case, is expected to show trimmed and in upper case as "5W-30".
        store.collection("ad_vehicle_intelligence").document("toyota_corolla_2015").set(mapOf("oilSpec" to mapOf("viscosity" to " 5w-30 "))).result
        start()
        click("Ouvrir le carnet")
        assertShown("Carnet d'entretien", "Toyota Corolla", "Huile recommandée : 5W-30", "Enregistrer un entretien", "À venir et en retard", "Aucun entretien enregistré.")
    }

    private fun logOilChange() {
        seedVehicle(60000)
        start()
        click("Ouvrir le carnet")
        click("J'ai fait la vidange")
        assertShown("Vidange huile", "Kilométrage actuel (km)")
        type("Kilométrage actuel (km)", "61000")
        // "Enregistrer" is tapped twice. The booklet with its history is expected only after the
        // second tap.
        click("Enregistrer")
        click("Enregistrer")
        assertShown("Carnet d'entretien", "Historique")
        // Logged entries are listed with a line ending in " · 61000 km". That suffix identifies
        // the oil change.
        assertTrue(screen().toString(), screen().any { it.endsWith(" · 61000 km") })
    }

    @Test
    fun theLastEntryLoggedFromTheBookletIsUndone() {
        logOilChange()
        // Undoing right after logging is expected to leave the booklet with no entry.
        click("Annuler le dernier enregistrement")
        assertShown("Aucun entretien enregistré.")
    }

    @Test
    fun undoOnALaterVisitToTheBookletKeepsWhatWasLoggedBefore() {
        logOilChange()
        // Going back and reopening the booklet starts a new visit. There, undo is expected to
        // leave the earlier oil change in place.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click("Ouvrir le carnet")
        click("Annuler le dernier enregistrement")
        assertShown("Historique")
        assertTrue(screen().toString(), screen().any { it.endsWith(" · 61000 km") })
    }

    @Test
    fun anOilChangeFromTheBookletOpensTheLogFormPrefilledAndItsSaveReturnsToTheBooklet() {
        logOilChange()
        // Stored as « Vidange huile moteur », it is listed under the engine category.
        val shown = screen()
        // The line just above the entry is its category heading, which is expected to be the
        // engine one.
        assertEquals(shown.toString(), "🔧 Moteur", shown[shown.indexOfFirst { it.endsWith(" · 61000 km") } - 1])
        // An operation from the list is no proposal.
        assertTrue(proposals().isEmpty())
    }

    /**
     * Proposals are filtered by this account's uid, so documents left by other tests in the shared
     * store are not counted.
     */
    private fun proposals() = store.collection("ad_maintenance_proposals").whereEqualTo("userId", uid).get().result.documents

    /** From the booklet, an « Autre (saisie libre) » operation saved with [note]. */
    private fun logFreeText(note: String) {
        click("Enregistrer un entretien")
        click("Choisir une opération…")
        type("Rechercher une opération", "autre")
        click("Autre (saisie libre)")
        // The label uses a typographic apostrophe, and it must match the screen exactly.
        type("Intervalle jusqu’au prochain entretien (km)", "10000")
        type("Kilométrage actuel (km)", "61000")
        type("Note", note)
        click("Enregistrer")
        click("Enregistrer")
        assertShown("Carnet d'entretien", "Historique")
    }

    @Test
    fun aFreeTextOperationIsSentAsAProposalCutAt500CharactersButABlankOneIsNot() {
        seedVehicle(60000)
        start()
        click("Ouvrir le carnet")
        // A note of only spaces is expected to create no proposal.
        logFreeText("   ")
        assertTrue(proposals().isEmpty())
        // Each repetition is 27 characters, so the note is 2 + 675 characters. Trimming removes
        // the outer spaces, and cutting keeps the first 500 characters, which is the stored
        // rawText.
        logFreeText("  " + "Capteur de pluie remplacé. ".repeat(25))
        val proposal = proposals().single()
        assertEquals("Capteur de pluie remplacé. ".repeat(25).trim().take(500), proposal.getString("rawText"))
        // The vehicle label is expected to read brand, model and year.
        assertEquals("Toyota Corolla 2015", proposal.getString("vehicleLabel"))
        assertEquals("pending", proposal.getString("status"))
    }

    @Test
    fun theReportsHistoryOfAVehicleWithNoScanAsksForAScan() {
        store.collection("ad_users").document(uid).set(mapOf("geminiReportsPaid" to 5), SetOptions.merge()).result
        seedVehicle(60000)
        start()
        click("Profil")
        click("Historique des rapports")
        // With credits but no scan for the vehicle, the history is expected to ask for a new OBD
        // scan and offer a retry.
        assertShown("Rapport de diagnostic", "Aucun scan enregistré pour ce véhicule. Relancez un scan OBD.", "Réessayer")
    }

    /** A Plus account (its scans are kept on the server) with [paid] AI reports, [used] of them used, and a scan of two codes. */
    private fun seedScan(paid: Int, used: Int = 0) {
        // Merged into the user document so the harness's own fields stay. The Plus tier is what
        // keeps scans on the server.
        store.collection("ad_users").document(uid).set(mapOf("subscriptionTier" to "plus", "geminiReportsPaid" to paid, "geminiReportsUsed" to used), SetOptions.merge()).result
        seedVehicle(60000)
        store.collection("ad_scans").document("scan-$uid").set(mapOf("vehicleId" to "carnet-$uid", "userId" to uid,
            "dtcCodes" to listOf("P0133", "P0300"), "createdAt" to System.currentTimeMillis())).result
    }

    private fun openReport() {
        start()
        click("Profil")
        click("Historique des rapports")
        // The report asks for the current mileage before it is built, so each caller types it and
        // confirms.
        assertShown("Kilométrage (km)")
        type("Kilométrage (km)", "61000")
        click("Confirmer")
    }

    @Test
    fun theReportOfTheLastScanIsWorkedOutByTheServerAndItsFeedbackIsKept() {
        seedScan(paid = 5)
        openReport()
        assertShown("P0133", "P0300", "Urgence : urgent", "Ce rapport vous a-t-il aidé ?")
        // Exactly one report document for this account is expected. Its id ties it to the feedback
        // checked below.
        val report = store.collection("ad_dtc_reports").whereEqualTo("userId", uid).get().result.documents.single()
        click("Oui, utile")
        assertShown("Urgence : urgent")
        // "Oui, utile" is expected to store "correct" on the report and add one document to
        // ad_report_feedback.
        assertEquals("correct", store.collection("ad_dtc_reports").document(report.id).get().result.getString("userFeedback"))
        assertEquals(1, store.collection("ad_report_feedback").whereEqualTo("reportId", report.id).get().result.size())
    }

    @Test
    fun aReportThatDidNotHelpAsksForTheFaultActuallyFound() {
        seedScan(paid = 5)
        openReport()
        click("Non, pas utile")
        assertShown("La panne a-t-elle été résolue ?")
        click("Envoyer")
        // No answer chosen: nothing is sent.
        assertShown("La panne a-t-elle été résolue ?")
        click("Partiellement")
        type("Ce qui a été réparé (optionnel)", "  Sonde lambda changée ")
        click("Envoyer")
        assertShown("Urgence : urgent")
        assertTrue(screen().none { it == "La panne a-t-elle été résolue ?" })
        val sent = store.collection("ad_scan_feedback").whereEqualTo("scanId", "scan-$uid").get().result.documents.single()
        assertEquals("partially", sent.getString("resolved"))
        // The repair description is expected to be stored trimmed, with "Partiellement" stored as
        // "partially".
        assertEquals("Sonde lambda changée", sent.getString("repairDescription"))
    }

    @Test
    fun whenTheServerRefusesTheReportTheLocalDecodeIsShownAsPartial() {
        // The app still counts credits (10 paid, 5 used) while the server's monthly allowance is spent.
        seedScan(paid = 10, used = 5)
        openReport()
        // The locally decoded codes are shown, marked as a partial offline report.
        assertShown("P0133", "Rapport partiel (hors ligne).")
    }

    @Test
    fun withNoCreditLeftTheFreeBasicReportDecodesTheCodes() {
        seedScan(paid = 0)
        start()
        click("Profil")
        click("Historique des rapports")
        // With zero paid credits, the report is expected to offer a pack and a free basic report.
        assertShown("Crédits IA", "Vos analyses gratuites sont épuisées. Un pack de 10 analyses est disponible.")
        click("Utiliser le rapport basique gratuit")
        assertShown("P0133", "P0300", "Rapport partiel (hors ligne).")
        // The basic report is decoded on the device and writes no document to ad_dtc_reports.
        assertEquals(0, store.collection("ad_dtc_reports").whereEqualTo("userId", uid).get().result.size())
    }

    /** From the start, the report of the last scan with no credit left: a pack asked for with a contact number. */
    private fun askForAPack() {
        start()
        click("Profil")
        click("Historique des rapports")
        // The contact is typed into the field labelled "Adresse e-mail", and a phone number is
        // accepted there.
        type("Adresse e-mail", "+242061234567")
        click("Valider")
    }

    @Test
    fun aSignedUpUserWithNoCreditAsksForAPackThenSeesTheQuotaScreen() {
        // The account is replaced with one created by email, so uid is set again before seeding.
        auth.signOut()
        auth.createUserWithEmailAndPassword("credits-${System.nanoTime()}@exemple.cd", "secret123").result
        uid = auth.currentUser!!.uid
        seedScan(paid = 0)
        askForAPack()
        assertShown("Rapport IA indisponible", "Quota atteint pour ce plan", "Voir les plans")
        val request = store.collection("ad_credit_requests").whereEqualTo("userId", uid).get().result.documents.single()
        assertEquals("+242061234567", request.getString("userPhone"))
        // The request is expected to hold the phone number typed and a bundle of 10 credits.
        assertEquals(10L, request.getLong("creditsBundle"))
    }

    @Test
    fun anAnonymousUserCannotAskForCredits() {
        seedScan(paid = 0)
        // The harness's own account is used here, and no credit request is expected for it.
        askForAPack()
        assertShown("Rapport IA indisponible")
        assertEquals(0, store.collection("ad_credit_requests").whereEqualTo("userId", uid).get().result.size())
    }
}
