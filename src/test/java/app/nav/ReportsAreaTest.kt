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
        store.collection("ad_vehicles").document("carnet-$uid").set(
            mapOf("id" to "carnet-$uid", "userId" to uid, "brand" to "Toyota", "model" to "Corolla", "plate" to "AB-123-CD",
                "year" to 2015, "isActive" to true, "lastKnownMileage" to mileage)
        ).result
    }

    @Test
    fun theBookletOpensFromTheDashboardWithTheVehicleAndItsUpcomingServices() {
        seedVehicle(60000)
        start()
        click("Ouvrir le carnet")
        assertShown("Carnet d'entretien", "Toyota Corolla", "Enregistrer un entretien", "À venir et en retard", "Aucun entretien enregistré.")
    }

    @Test
    fun anOilChangeFromTheBookletOpensTheLogFormPrefilledAndItsSaveReturnsToTheBooklet() {
        seedVehicle(60000)
        start()
        click("Ouvrir le carnet")
        click("J'ai fait la vidange")
        assertShown("Vidange huile", "Kilométrage actuel (km)")
        type("Kilométrage actuel (km)", "61000")
        click("Enregistrer")
        click("Enregistrer")
        assertShown("Carnet d'entretien", "Historique")
        assertTrue(screen().toString(), screen().any { it.endsWith(" · 61000 km") })
    }

    @Test
    fun theReportsHistoryOfAVehicleWithNoScanAsksForAScan() {
        seedVehicle(60000)
        start()
        click("Profil")
        click("Historique des rapports")
        assertShown("Rapport de diagnostic", "Aucun scan enregistré pour ce véhicule. Relancez un scan OBD.", "Réessayer")
    }
}
