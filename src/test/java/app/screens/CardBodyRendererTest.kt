/*
 * Renders CardBodyRenderer cards in a fresh Robolectric activity and checks, through textsShown,
 * which text lines each case produces. Two constructors are used. scanCard wraps a ScanModel with
 * a fixed summary, TextPrimary and 1. The analysis card takes a severity label, a colour and a
 * DtcAnalysisResult. The scan test checks single lines or the last one, while the analysis test
 * compares the full ordered list.
 */
package app.screens

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.nordedex.congo.data.model.ScanModel
import com.nordedex.congo.service.ai.DtcAnalysisResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.TextPrimary

/** Scan and analysis cards drawn with the theme colours: which lines each case shows. */
@RunWith(RobolectricTestRunner::class)
class CardBodyRendererTest {

    /**
     * Returns the first Compose root found depth-first under v, or null.
     */
    private fun findRoot(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Each call builds its own activity, so cards never share a composition. The texts come from
     * unmerged semantics nodes in the order getAllSemanticsNodes returns them.
     */
    private fun textsShown(card: CardBodyRenderer): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { Column { card(this) } }
        shadowOf(Looper.getMainLooper()).idle()
        return findRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
    }

    /**
     * Fixed extra arguments, so only the ScanModel varies between the scan cases.
     */
    private fun scanCard(scan: ScanModel) = CardBodyRenderer(scan, "2 codes", TextPrimary, 1)

    @Test
    fun scanCardPrefersOdometerThenDistanceSinceClearThenEnteredMileage() {
        // Mileage priority: pid0a6Km 120 beats pid31Km 40 and mileage 9, giving the odometer line.
        assertTrue("Compteur : 120 km" in textsShown(scanCard(ScanModel(pid0a6Km = 120, pid31Km = 40, mileage = 9))))
        // Without pid0a6Km, pid31Km 40 gives the distance-since-clear line over the entered 9.
        assertTrue("40 km depuis l'effacement des codes" in textsShown(scanCard(ScanModel(pid31Km = 40, mileage = 9))))
        // With neither reading, the entered mileage 9 is shown as entered.
        assertTrue("Kilométrage saisi : 9 km" in textsShown(scanCard(ScanModel(mileage = 9))))
        // Mileage 0 gives no km line at all, and an offline-created scan ends with the offline
        // note.
        val noMileage = textsShown(scanCard(ScanModel(mileage = 0, offlineCreated = true)))
        assertFalse(noMileage.any { it.endsWith(" km") })
        assertEquals("Enregistré hors ligne", noMileage.last())
    }

    @Test
    fun analysisCardShowsKeyPointOnlyForARootCauseAndFallsBackToMainCause() {
        val withCause = textsShown(CardBodyRenderer("Élevée", Color.Red,
            DtcAnalysisResult(mainCause = "Sonde lambda", rootCauseHypothesis = "Fil coupé", canDrive = false)))
        // A non-blank rootCauseHypothesis adds the key-point heading and its text after the main
        // cause. canDrive false gives the do-not-drive line last.
        assertEquals(listOf("Gravité", "Élevée", "Sonde lambda", "Point clé", "Fil coupé", "Ne roulez pas avec ce véhicule"), withCause)
        // A one-space hypothesis counts as none, so no key point is shown. drivability is listed
        // in place of mainCause, so "Bougie" is absent, and with canDrive not set the card says
        // driving is allowed.
        val blankCause = textsShown(CardBodyRenderer("Faible", Color.Red,
            DtcAnalysisResult(mainCause = "Bougie", drivability = "Roulez doucement", rootCauseHypothesis = " ")))
        assertEquals(listOf("Gravité", "Faible", "Roulez doucement", "Vous pouvez rouler"), blankCause)
    }
}
