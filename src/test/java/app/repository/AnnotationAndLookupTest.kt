/*
 * Tests annotation submission, voting and the feed, plus plate-based vehicle lookup, against the
 * shared Firebase singletons under Robolectric. Each test sets the sign-in state it needs, because
 * the singletons carry state between tests. The first test signs out and then signs in, so that
 * the annotation count, the submission and the vote can be checked both without a user and with
 * one. The feed test seeds raw documents directly into the annotations collection and reads them
 * back through the repository's flow, while the lookup test seeds a vehicle and one scan before
 * querying by plate.
 */
package app.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.data.model.VehicleModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnnotationAndLookupTest {

    /**
     * These getInstance calls return process-wide singletons, so the sign-in state and the
     * documents written by one test can still be present when another test runs.
     */
    private val auth = FirebaseAuth.getInstance()
    private val firestore = FirebaseFirestore.getInstance()
    private val functions = FirebaseFunctions.getInstance()

    @Test
    fun annotationsAreCountedForTheMonthAndVotedOncePerUser() = runBlocking {
        val annotations = AnnotationRepository(auth, firestore, functions)
        auth.signOut()
        assertEquals(0, annotations.countThisMonthAnnotations())
        // With no signed-in user, the submission is expected to come back as a failed Result
        // rather than to throw.
        assertTrue(annotations.submitAnnotation("TOY_RAV4", "entretien", "Vidange tous les 7 500 km", null).isFailure)

        auth.signInAnonymously().result
        val id = annotations.submitAnnotation("TOY_RAV4", "entretien", "Vidange tous les 7 500 km", 142_000).getOrThrow()
        assertEquals(1, annotations.countThisMonthAnnotations())
        assertTrue(annotations.markAnnotationHelpful(id).isSuccess)
        // The same user's second vote fails, and the stored helpfulCount stays at 1, so a repeated
        // vote must not increment it.
        assertTrue(annotations.markAnnotationHelpful(id).isFailure)
        assertEquals(1L, firestore.collection("ad_intelligence_annotations").document(id).get().result.getLong("helpfulCount"))
    }

    @Test
    fun theFeedHoldsApprovedNonBlankAnnotationsMostHelpfulFirst() = runBlocking {
        // Four documents are seeded, but only two may reach the feed: the pending one is dropped
        // even with 50 votes, and the blank-content one is dropped even with 99. The rest are
        // ordered 9 before 2.
        val col = firestore.collection("ad_intelligence_annotations")
        col.add(mapOf("vinFamilyKey" to "REN_CLIO", "status" to "approved", "content" to "Embrayage fragile", "helpfulCount" to 2)).result
        col.add(mapOf("vinFamilyKey" to "REN_CLIO", "status" to "approved", "content" to "Courroie à 60 000 km", "helpfulCount" to 9)).result
        col.add(mapOf("vinFamilyKey" to "REN_CLIO", "status" to "pending", "content" to "En attente", "helpfulCount" to 50)).result
        col.add(mapOf("vinFamilyKey" to "REN_CLIO", "status" to "approved", "content" to " ", "helpfulCount" to 99)).result
        val annotations = AnnotationRepository(auth, firestore, functions)
        val feed = annotations.annotationsFor("REN_CLIO").first().map { (it as com.nordedex.congo.data.model.AnnotationModel).content }
        assertEquals(listOf("Courroie à 60 000 km", "Embrayage fragile"), feed)
        // toList collects until the flow completes, so a blank family key must emit exactly one
        // empty list and then finish.
        assertEquals(listOf(emptyList<Any>()), annotations.annotationsFor(" ").toList())
    }

    @Test
    fun aVehicleIsFoundByItsPlateWithItsScanCount() = runBlocking {
        // The plate is stored as "BZ-2017-RV" but queried as "bz 2017 rv", so the lookup must
        // ignore case and separators. The one scan seeded for the vehicle's id gives a count of 1.
        val vehicle = firestore.collection("ad_vehicles").add(VehicleModel(userId = "u-look", plate = "BZ-2017-RV", currentMileageKm = 142_000)).result
        firestore.collection("ad_scans").add(ScanModel(vehicleId = vehicle.id, userId = "u-look")).result
        val lookup = VehicleLookupService(functions)
        val summary = lookup.lookupUniversalVehicle(null, "bz 2017 rv")!!
        assertEquals(1, summary.nordedexScanCount)
        assertEquals(142_000, summary.currentMileage)
        // An unknown VIN with no plate gives null rather than an error.
        assertNull(lookup.lookupUniversalVehicle("VF1RFB00X99999999", null))
    }
}
