/*
 * Checks two things. AdPartnersLoader fills its state only with active ad_partners documents and
 * supplies defaults for missing fields. The MaintenanceCategories tables agree with each other.
 * Partner ids carry a random UUID, so documents left by earlier runs cannot match.
 */
package app.maintenance3

import androidx.compose.runtime.mutableStateOf
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class MaintenanceBookletTest {
    @Test
    fun activePartnersLoadWithDefaults() = runBlocking {
        FirebaseAuth.getInstance().signOut()
        val partners = FirebaseFirestore.getInstance().collection("ad_partners")
        val active = "p-" + UUID.randomUUID()
        val inactive = "p-" + UUID.randomUUID()
        partners.document(active).set(mapOf("name" to "Garage Mfoa", "isActive" to true, "isCertified" to "oui")).await()
        partners.document(inactive).set(mapOf("name" to "Fermé", "isActive" to false)).await()
        val rows = mutableStateOf<List<PartnerRow>>(emptyList())
        // Starts at garage so the test can show that loading leaves the fallback unchanged.
        val fallback = mutableStateOf("garage")

        AdPartnersLoader(rows, fallback).load()

        // The expected row shows the defaults: type garage and city Brazzaville for the missing
        // fields. isCertified comes out false, since it is stored as the string oui and not as a
        // boolean.
        assertEquals(PartnerRow(active, "Garage Mfoa", "garage", "Brazzaville", false), rows.value.single { it.id == active })
        assertTrue(rows.value.none { it.id == inactive })
        assertEquals("garage", fallback.value)
    }

    @Test
    fun commonServicesFallIntoTheirCategories() {
        assertTrue(MaintenanceCategories.commonServices.all { it in MaintenanceCategories.categoryIndex })
        assertEquals(MaintenanceCategory.ELECTRICAL, MaintenanceCategories.categoryIndex["Remplacement batterie"])
        assertEquals("geometrie / parallelisme", MaintenanceCategories.normalizeLabel("  Géométrie / Parallélisme "))
    }
}
