/*
 * Drives the signed-in app under Robolectric to check the field-services catalogue, service
 * requests, the quote checker, pushed intervention reports, signed repair-report links and
 * certificate QR links. Each test first seeds Firestore documents. It then starts MainActivity
 * through start, openServices or openLink, works the Compose screen with the inherited click, type
 * and assertShown helpers plus scrollDown, and reads back what the app wrote. cameraSees writes a
 * QR image and names it in a system property only while its block runs. Inside that block,
 * openLink builds the activity from a deep-link intent.
 */
package app.nav

import androidx.compose.ui.semantics.SemanticsActions
import com.google.firebase.Timestamp
import org.junit.Assert.assertFalse
import org.junit.Test
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.nordedex.congo.MainActivity
import com.nordedex.congo.service.NordeDexFirebaseMessagingService
import kotlinx.coroutines.Job
import org.robolectric.Robolectric
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import app.repair.b64
import app.repair.sign
import org.robolectric.shadows.ShadowToast

/** The field-services catalogue and the user's requests, reached from the garage tab. */
@RunWith(RobolectricTestRunner::class)
class ServicesAreaTest : SignedInStartTest() {
    /**
     * Writes one catalogue entry at a fixed 15000 FCFA, varying only its id, name, category, sort
     * order, active flag and compatible brands. Taking the task's result makes a failed write fail
     * the test here.
     */
    private fun seedService(id: String, name: String, category: String, order: Int, active: Boolean = true, brands: List<String> = emptyList()) {
        store.collection("ad_field_services").document(id).set(
            mapOf("name" to name, "priceFcfa" to 15000L, "category" to category, "sortOrder" to order, "isActive" to active, "compatibleBrands" to brands)
        ).result
    }

    /**
     * Reaches the catalogue as a user does: the start, then the Garage tab, then its Services auto
     * entry.
     */
    private fun openServices() {
        pauseInfiniteAnimations()
        start()
        click("Garage")
        click("Services auto")
    }

    private fun scrollDown() {
        // Sends a 1000-pixel downward ScrollBy to every scrollable node in all windows. It then
        // idles so the lazy list composes and lays out the cards that came into view, which the
        // assertions on lower cards depend on.
        nodes().filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 1000f) }
        idle()
    }

    @Test
    fun theCatalogueListsTheActiveServicesForTheVehicleAndFiltersByCategory() {
        // The user's active vehicle, whose brand and model head the catalogue.
        store.collection("ad_vehicles").document("car-$uid").set(
            mapOf("id" to "car-$uid", "userId" to uid, "brand" to "Toyota", "model" to "Corolla", "plate" to "AB-123-CD", "year" to 2015, "isActive" to true)
        ).result
        // Two active entries are seeded in different categories, and both must show under the Tous
        // filter.
        seedService("diag", "Diagnostic à domicile", "diagnostic", 1)
        seedService("vidange", "Vidange moteur", "entretien", 2)
        // Its compatibleBrands list leaves out the seeded vehicle's brand, so the entry must stay
        // hidden.
        seedService("courroie", "Courroie Peugeot", "entretien", 3, brands = listOf("Peugeot"))
        // Inactive, so it must not show under any filter.
        seedService("lavage", "Lavage", "confort", 4, active = false)
        openServices()
        // Before any scroll, the header shows the vehicle, the referral code and the category
        // chips built from the seeded categories.
        assertShown("Toyota Corolla", "Votre code parrain", "Tous", "Diagnostic", "Entretien")
        scrollDown()
        assertShown("Diagnostic à domicile", "Vidange moteur", "15\u202f000 FCFA")
        assertFalse(screen().any { "Courroie Peugeot" in it || "Lavage" in it })
        // Choosing the entretien chip keeps only that category's visible entry, so the diagnostic
        // card must leave the screen.
        click("Entretien")
        scrollDown()
        assertShown("Vidange moteur")
        assertFalse(screen().any { "Diagnostic à domicile" in it })
    }

    @Test
    fun anEmptyCatalogueOffersARetryAndShowsAServiceOnceItIsPublished() {
        openServices()
        scrollDown()
        // With no service in the store, the empty message and the WhatsApp contact are shown.
        assertShown("Aucun service disponible pour le moment.", "Nous contacter sur WhatsApp")
        // A retry with the store still empty keeps the empty state.
        click("Réessayer")
        scrollDown()
        assertShown("Aucun service disponible pour le moment.")
        // Published after the screen is open. The test expects the card after a scroll, with no
        // second retry.
        seedService("diag", "Diagnostic à domicile", "diagnostic", 1)
        scrollDown()
        assertShown("Diagnostic à domicile")
    }

    @Test
    fun aRequestSentFromACardIsListedInMyRequestsWithoutOthers() {
        seedService("vidange", "Vidange moteur", "entretien", 1)
        // Another user's pending request. My requests must leave it out, since its requesterUid is
        // not this user's.
        store.collection("ad_service_requests")
            .add(mapOf("requesterUid" to "someone-else", "serviceName" to "Freins", "status" to "pending", "createdAt" to Timestamp(3_000, 0))).result
        openServices()
        scrollDown()
        // Opens the request form from the only card; only the location is typed.
        click("Demander")
        type("Lieu", "Brazzaville")
        click("Envoyer la demande")
        // After sending, the catalogue's bottom prompt is back on screen.
        assertShown("Vous ne trouvez pas votre service ?")
        // Back leaves the services screen, so it is opened again before switching to Mes demandes.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click("Services auto")
        click("Mes demandes")
        // The row is expected to show the service, the pending status, the for-myself flag, the
        // price shortened to 15 000 F and the typed location.
        assertShown("Vidange moteur", "En attente", "Pour moi", "15\u202f000 F", "Brazzaville")
        assertFalse(screen().any { "Freins" in it })
    }

    @Test
    fun aRequestForARelativeNeedsTheirNameButNotTheirPhone() {
        seedService("vidange", "Vidange moteur", "entretien", 1)
        openServices()
        scrollDown()
        click("Demander")
        // Reports whether the send button lacks the Disabled property, after first waiting for the
        // form's service name to be on screen.
        val sendable = { assertShown("Vidange moteur"); SemanticsProperties.Disabled !in nodes().first { "Envoyer la demande" in texts(it) }.config }
        assertTrue(sendable())
        // The first toggle that is switched on is the for-myself choice; turning it off makes the
        // request one for a relative.
        nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // With the relative's name still empty, the send button is disabled.
        assertFalse(sendable())
        type("Nom du proche", "Mireille Okemba")
        // The name alone is enough: no phone is typed.
        assertTrue(sendable())
        click("Envoyer la demande")
        assertShown("Vous ne trouvez pas votre service ?")
        // single() fails unless exactly one request by this user was written.
        val sent = store.collection("ad_service_requests").whereEqualTo("requesterUid", uid).get().result.documents.single()
        // Expected stored values: forSelf false, the typed name, and an empty string rather than
        // null for the phone.
        assertEquals(listOf(false, "Mireille Okemba", ""), listOf(sent.getBoolean("forSelf"), sent.getString("thirdPartyName"), sent.getString("thirdPartyPhone")))
    }

    @Test
    fun aQuoteLineAtItsReferenceIsOkAndOneFarAboveItIsExpensive() {
        // Filter reference: typical 5000 within a 3500 to 7000 range.
        store.document("ad_parts_prices/filtre").set(mapOf("name" to "Filtre à huile", "typicalPriceFcfa" to 5000L, "minPriceFcfa" to 3500L, "maxPriceFcfa" to 7000L, "isActive" to true)).result
        // Pads reference: typical 25000 within an 18000 to 32000 range.
        store.document("ad_parts_prices/plaquettes").set(mapOf("name" to "Plaquettes de frein avant", "typicalPriceFcfa" to 25000L, "minPriceFcfa" to 18000L, "maxPriceFcfa" to 32000L, "isActive" to true)).result
        start()
        // Opens the assistant through the last node whose content description contains Assistant,
        // which is the one drawn on top.
        nodes().last { "Assistant" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        click("Vérifier un devis")
        click("Ajouter une ligne pièce")
        type("Pièce", "Filtre à huile")
        // 5000 equals the filter's typical price, so this line is rated OK.
        type("Prix unitaire (FCFA)", "5000")
        // The labour line falls between the two part lines, so the next part line is the third
        // line.
        click("Ajouter la main d'œuvre")
        click("Ajouter une ligne pièce")
        // The third line's fields come after the first line's.
        val typeLast = { label: String, value: String -> nodes().last { label in texts(it) && SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); idle() }
        typeLast("Pièce", "Plaquettes de frein avant")
        // 60000 is far above the pads' 32000 maximum, so that line is rated Cher, and so is the
        // quote as a whole.
        typeLast("Prix unitaire (FCFA)", "60000")
        // The filter, the labour, the pads, then the quote's worst.
        assertEquals(listOf("OK", "OK", "Cher", "Cher"), screen().filter { it in setOf("OK", "Fourchette haute", "Cher", "Non évalué") })
    }

    @Test
    fun myRequestsWithNoneSayItThere() {
        openServices()
        click("Mes demandes")
        // With no request by this user, the list shows its empty message.
        assertShown("Aucune demande pour le moment.")
    }

    @Test
    fun aPushedInterventionReportIsStoredThenItsTapOpensTheFieldReport() {
        // setupService creates and starts the messaging service, so onMessageReceived runs as it
        // would for a delivered push.
        val service = Robolectric.setupService(NordeDexFirebaseMessagingService::class.java)
        // A data-only payload of type intervention_report_ready; the total cost arrives as a
        // string.
        service.onMessageReceived(RemoteMessage(mapOf("type" to "intervention_report_ready", "vehicleId" to "fr-$uid",
            "interventionId" to "int-$uid", "technicianName" to "Jean Mukendi", "recommendations" to "Changer les plaquettes", "totalCost" to "45000")))
        // The report is stored before the tap (its pending target is then taken by this start).
        repeat(50) { if (service.scope.coroutineContext[Job]!!.children.any()) Thread.sleep(100) }
        // The extras that a tap on the report notification carries.
        val tap = Intent().putExtra("type", "intervention_report_ready").putExtra("vehicleId", "fr-$uid").putExtra("interventionId", "int-$uid")
        // The activity is built from the tap intent rather than through start(), so MainActivity
        // receives these extras when it is created.
        controller = Robolectric.buildActivity(MainActivity::class.java, tap).setup()
        activity = controller!!.get()
        idle()
        // The field report shows the pushed technician, recommendations and total.
        assertShown("Rapport d'intervention", "Jean Mukendi", "Changer les plaquettes", "Total : 45000")
    }

    // What the camera stand-in sees while [then] runs: a PNG holding a QR of the text, made with ZXing; the user grants the camera.
    private fun cameraSees(text: String, then: () -> Unit) {
        // A 300 by 300 BitMatrix; m[x, y] is true for a dark module.
        val m = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // Dark modules become black (0) and the rest white (0xFFFFFF), in an RGB image of the same
        // size.
        val img = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 300) for (y in 0 until 300) setRGB(x, y, if (m[x, y]) 0 else 0xFFFFFF) }
        // The temporary file is deleted when the JVM exits.
        val file = File.createTempFile("certif-qr", ".png").apply { deleteOnExit() }
        ImageIO.write(img, "png", file)
        System.setProperty("nordedex.camera.image", file.absolutePath)
        // Camera permission is granted to the application through its shadow before then runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        // The property is cleared even when an assertion inside then fails, so later tests never
        // see this image.
        try { then() } finally { System.clearProperty("nordedex.camera.image") }
    }

    private fun openLink(link: String) {
        pauseInfiniteAnimations()
        // An ACTION_VIEW intent with the link as its data, as when a link is opened from outside
        // the app.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller!!.get()
        idle()
    }

    @Test
    fun anImportedRepairReportAsksToRateTheInterventionAndSendsTheRating() {
        // The user's vehicle. The report gives the same plate with spaces where this one has
        // dashes.
        store.document("ad_vehicles/j4-$uid").set(mapOf("userId" to uid, "brand" to "Toyota", "model" to "Corolla", "plate" to "BZ-404-KN", "year" to 2012L)).result
        // The report JSON, taken as bytes so it can be signed.
        val payload = """{"type":"repair_report","vehiclePlate":"BZ 404 KN","interventionId":"int-$uid","technicianId":"tech7","technicianName":"Jean Mukendi","date":"2026-12-01","totalCost":45000}""".toByteArray()
        // The data parameter joins the encoded payload and the encoded signature with a dot.
        openLink("expertdiag://report?data=" + b64(payload) + "." + b64(sign(payload)))
        // The rating dialog opens on a default of 5 out of 5.
        assertShown("Évaluer Jean Mukendi", "Note : 5 / 5")
        type("Commentaire", "Travail soigné")
        click("Envoyer")
        assertEquals("Merci pour votre évaluation.", ShadowToast.getTextOfLatestToast())
        // The outcome document's id is the intervention id, an underscore, then the user's uid.
        val outcome = store.document("ad_intervention_outcomes/int-${uid}_$uid").get().result
        // Expected: the technician from the report, the rating as a Long 5, the typed comment, and
        // resolved as the string yes.
        assertEquals(listOf("tech7", 5L, "Travail soigné", "yes"), listOf("technicianId", "ratingSatisfaction", "comment", "resolved").map { outcome.get(it) })
    }

    @Test
    fun aCertificateLinkOpensTheScannerWhoseQrIsReceivedThenListedWithItsDetail() {
        // Server record of the report, holding the same token as the link and the QR.
        store.document("ad_certification_reports/rep77").set(mapOf("hmacToken" to "tok77")).result
        // An earlier received certification, so the list has a row with known details.
        store.document("ad_received_certifications/old_$uid").set(mapOf("certificationReportId" to "old", "userUid" to uid, "vehicleMake" to "Nissan",
            "vehicleModel" to "Patrol", "vehicleYear" to 2010L, "globalScore" to 71.0, "grade" to "B", "ingestedAt" to Timestamp(1_000, 0))).result
        // The camera sees the same certificate link that opens the scanner.
        cameraSees("expertdiag://certif?reportId=rep77&token=tok77") {
            openLink("expertdiag://certif?reportId=rep77&token=tok77")
            assertShown("Certification reçue.")
            // Received certifications are keyed by report id, an underscore, then the uid.
            assertTrue(store.document("ad_received_certifications/rep77_$uid").get().result.exists())
            click("Certifications reçues")
            // The list shows the earlier row: make, model and year, with the score 71.0 shown as
            // 71/100.
            assertShown("Rapports reçus", "Nissan Patrol 2010", "71/100")
            click("Nissan Patrol 2010")
            assertShown("Nissan Patrol 2010", "71/100")
            // The detail replaces the list rather than opening over it.
            assertFalse(screen().any { "Rapports reçus" in it })
        }
    }

    @Test
    fun aQrThatIsNoCertificateIsRefused() {
        // The QR holds an ordinary web address, not a certificate link.
        cameraSees("https://exemple.cd/promo") {
            openLink("expertdiag://certif?reportId=rep78&token=tok78")
            assertShown("QR non reconnu : ce n'est pas un certificat ExpertDiag.")
            // Nothing is stored under the report id of the link that opened the scanner.
            assertFalse(store.document("ad_received_certifications/rep78_$uid").get().result.exists())
        }
    }

    @Test
    fun aCertificateWhoseTokenDoesNotMatchIsRefused() {
        // The stored token differs from the one in the link and the QR.
        store.document("ad_certification_reports/rep79").set(mapOf("hmacToken" to "tok79")).result
        cameraSees("expertdiag://certif?reportId=rep79&token=forged") {
            openLink("expertdiag://certif?reportId=rep79&token=forged")
            assertShown("Certification refusée : Jeton du certificat invalide.")
            // A refused token leaves no received certification behind.
            assertFalse(store.document("ad_received_certifications/rep79_$uid").get().result.exists())
        }
    }
}
