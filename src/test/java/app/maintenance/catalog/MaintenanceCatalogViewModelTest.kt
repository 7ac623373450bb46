/*
 * Drives MaintenanceCatalogViewModel against documents written directly into
 * ad_maintenance_catalog. The main looper is idled after each call, so the view model's loads and
 * writes have finished before entries is read. One test follows the whole sequence: a list sorted
 * by label, then an admin edit, then a deletion.
 */
package app.maintenance.catalog

import android.os.Looper
import app.repository.MaintenanceCatalog
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaintenanceCatalogViewModelTest {

    private val catalog = FirebaseFirestore.getInstance().collection("ad_maintenance_catalog")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun anAdminCorrectionIsLockedAndADeletionLeavesTheList() {
        catalog.document("oil").set(mapOf("label" to "Vidange", "intervalKm" to 5000, "confidence" to "medium", "source" to "ai")).result
        catalog.document("air").set(mapOf("label" to "Filtre à air", "intervalKm" to 15000)).result
        val viewModel = MaintenanceCatalogViewModel(MaintenanceCatalog())
        idle()
        assertEquals(listOf("Filtre à air", "Vidange"), viewModel.entries.value.map { it.label })

        // The label is padded on purpose: the expected entry has it trimmed, keeps its untouched
        // confidence and source, and has editedByAdmin set to true.
        viewModel.updateEntry("oil", " Vidange moteur ", null, 7500, 12)
        idle()
        val oil = viewModel.entries.value.single { it.operationKey == "oil" }
        assertEquals(listOf("Vidange moteur", "7500", "12", "medium", "ai", "true"),
            listOf(oil.label, "${oil.intervalKm}", "${oil.intervalMonths}", oil.confidence, oil.source, "${oil.editedByAdmin}"))

        viewModel.deleteEntry("air")
        idle()
        assertEquals(listOf("oil"), viewModel.entries.value.map { it.operationKey })
        assertEquals(false, viewModel.loading.value)
        // Removes the seeded document so the shared collection stays clean; the air document is
        // already gone through deleteEntry.
        catalog.document("oil").delete().result
    }
}
