/*
 * Checks the two engines that answer without the cloud. DtcKnowledgeEnricher decodes codes from
 * the SAE catalogue and overlays entries it reads from ad_dtc_knowledge. GeminiNanoService reports
 * itself unavailable under Robolectric, yet still builds a report and a maintenance note from the
 * request's history.
 */
package app.ai

import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.data.model.DtcKnowledge
import com.nordedex.congo.service.ai.AiAnalysisRequest
import com.nordedex.congo.service.ai.MaintenanceSummary
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalAiEnginesTest {

    private val firestore = FirebaseFirestore.getInstance()

    /**
     * Fixed Corolla at 180 000 km; only the codes and the maintenance history vary between cases.
     */
    private fun request(vararg codes: String, history: List<MaintenanceSummary> = emptyList()) = AiAnalysisRequest(
        dtcCodes = codes.toList(), vehicleBrand = "Toyota", vehicleModel = "Corolla", vehicleYear = 2012,
        mileage = 180_000, transmissionType = "manuelle", maintenanceHistory = history, fuelType = "essence",
    )

    @Test
    fun theLocalCacheDecodesTheCodesAndTakesTheKnowledgeBaseEntries() = runBlocking {
        // Each write is read through .result, so the entries are expected to be stored before the
        // enricher queries the collection.
        firestore.collection("ad_dtc_knowledge").add(
            DtcKnowledge(dtcCode = "P0420", diagnosis = "Catalyseur usé", causes = listOf("Sonde lambda aval"), solution = "Remplacer le catalyseur"),
        ).result
        firestore.collection("ad_dtc_knowledge").add(DtcKnowledge(dtcCode = "P0300", diagnosis = " ", solution = "Ignorée")).result

        val result = DtcKnowledgeEnricher(firestore).enrichDecryptItems(request("P0420", "P0300"))
        assertEquals("local-cache", result.aiProvider)
        // The destructuring relies on decrypt items coming back in request order: P0420 first,
        // then P0300.
        val (catalyst, misfire) = result.codeDecrypts
        // An entry's diagnosis fills the title, its first cause the technical text and its
        // solution the driving impact.
        assertEquals(listOf("Catalyseur usé", "Sonde lambda aval", "Remplacer le catalyseur"),
            listOf(catalyst.title, catalyst.technical, catalyst.drivingImpact))
        // A blank diagnosis leaves the SAE catalogue's text in place.
        assertEquals("Ratés d'allumage multiples", misfire.title)

        // A manufacturer code unknown to the catalogue: the cache says it can't answer offline.
        val unknown = DtcKnowledgeEnricher(firestore).enrichDecryptItems(request("P1234"))
        assertTrue(unknown.mainCause.contains("indisponible hors ligne"))
    }

    @Test
    fun geminiNanoIsUnavailableHereAndItsReportCitesTheLastService() {
        val nano = GeminiNanoService(RuntimeEnvironment.getApplication())
        assertFalse(nano.isOnDeviceAiAvailable())

        // The expected "5000 km" equals both 180 000 km from the request minus this service's 175
        // 000 km and the 5_000 passed as the fourth argument, so this case does not show which
        // value the note uses.
        val oilChange = MaintenanceSummary("vidange", "Vidange", 175_000, 5_000, 90, "5W30", null)
        val result = nano.analyze(request("P0171", history = listOf(oilChange)))
        assertEquals("gemini-nano", result.aiProvider)
        assertEquals("P0171", result.codeDecrypts.single().code)
        assertEquals("Dernier entretien Vidange il y a 5000 km. - Vidange : il y a 5000 km (90 jours) - Huile : 5W30",
            result.maintenanceCorrelation)
        // Without any maintenance history there is no correlation text at all.
        assertNull(nano.analyze(request("P0171")).maintenanceCorrelation)
    }
}
