/*
 * Checks that QuoteViewModel judges each quote line against a reference price read from Firestore.
 * The test writes the reference, waits until the view model has loaded it, then edits lines and
 * reads the recomputed summary after each change.
 */
package app.pricing

import android.os.Looper
import app.funnel.FunnelTracker
import app.quote.AssessmentItem
import app.repository.FirestoreProvider
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuoteViewModelTest {

    /** K6 : chaque ligne du devis reçoit un verdict face au prix de référence (typique 10 000, max 14 000). */
    @Test
    fun quoteLinesAreJudgedAgainstTheReference() {
        FirebaseFirestore.getInstance().collection("ad_parts_prices").document("test-plaquettes").set(mapOf(
            "name" to "Plaquettes de frein avant", "category" to "freinage", "typicalPriceFcfa" to 10_000L,
            "minPriceFcfa" to 8_000L, "maxPriceFcfa" to 14_000L, "synonyms" to listOf("plaquettes de frein"), "isActive" to true,
        )).result
        val viewModel = QuoteViewModel(FirestoreProvider(), FunnelTracker())
        val deadline = System.currentTimeMillis() + 5_000
        // References load asynchronously, so the main looper is idled for up to five real seconds
        // until the test entry is present.
        while (viewModel.references.value.none { it.id == "test-plaquettes" } && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

        viewModel.addLine("Plaquettes de frein", isLabor = false)
        // Against a typical price of 10 000 and a maximum of 14 000: 11 500 and 13 000 stay under
        // the maximum, while 15 000 and 22 000 exceed it, and each price gets a sharper verdict.
        val verdicts = listOf(11_500L, 13_000L, 15_000L, 22_000L).map { price ->
            viewModel.editLine(0) { copy(unitPriceFcfa = price) }
            viewModel.summary.value!!.lines[0].verdict
        }
        assertEquals(listOf(AssessmentItem.OK, AssessmentItem.HIGH, AssessmentItem.OVERPRICED, AssessmentItem.TRES_CHER), verdicts)

        // Two units at 11 000 give a total of 22 000; the unit price is 1 000 above typical, which
        // gives the 2 000 overcharge.
        viewModel.editLine(0) { copy(unitPriceFcfa = 11_000L, quantity = 2) }
        viewModel.addLine("Main-d'oeuvre", isLabor = true)
        // No reference matches this name, so it counts as unknown; like the unpriced labour line,
        // it adds nothing to the total.
        viewModel.addLine("Pièce introuvable xyz", isLabor = false)
        with(viewModel.summary.value!!) {
            assertEquals(22_000L, totalFcfa)
            assertEquals(2_000L, totalOverchargeFcfa)
            assertEquals(AssessmentItem.OK, worstVerdict)
            assertEquals(1, assessedCount)
            assertEquals(1, unknownCount)
            assertEquals(AssessmentItem.OK, lines[1].verdict)
        }
    }
}
