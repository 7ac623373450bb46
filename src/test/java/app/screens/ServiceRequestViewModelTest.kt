/*
 * Seeds three documents in ad_service_requests, two for the signed-in anonymous user and one for
 * another uid. It then builds ServiceRequestViewModel on real repositories and reads uiState. The
 * expected list shows both the filter on requesterUid and the newest-first sort by createdAt.
 * Timestamps 2000 and 1000 put Diagnostic before Vidange, while the 3000 entry from someone-else
 * is dropped although it is the newest.
 */
package app.screens

import android.os.Looper
import app.repository.AuthRepository
import app.repository.FieldServiceRepository
import app.repository.ServiceRequestRepository
import app.repository.UserRepository
import app.storage.DonglePrefs
import app.storage.GuestSessionPrefs
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.data.model.ServiceRequestModel
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceRequestViewModelTest {

    /** Suivi des demandes : l'écran ne liste que les demandes de l'utilisateur connecté, la plus récente d'abord. */
    @Test
    fun listsOnlyMyRequestsNewestFirst() {
        val context = RuntimeEnvironment.getApplication()
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        // Signing out first forces a new anonymous uid, which the seeded requests use as
        // requesterUid.
        val uid = auth.signInAnonymously().result.user!!.uid
        val requests = FirebaseFirestore.getInstance().collection("ad_service_requests")
        requests.add(mapOf("requesterUid" to uid, "serviceName" to "Vidange", "createdAt" to Timestamp(1_000, 0))).result
        requests.add(mapOf("requesterUid" to uid, "serviceName" to "Diagnostic", "createdAt" to Timestamp(2_000, 0))).result
        requests.add(mapOf("requesterUid" to "someone-else", "serviceName" to "Freins", "createdAt" to Timestamp(3_000, 0))).result

        val authRepository = AuthRepository(context, UserRepository(), DonglePrefs(context), FieldServiceRepository(), GuestSessionPrefs(context))
        val viewModel = ServiceRequestViewModel(ServiceRequestRepository(), authRepository)
        // Collecting uiState in a MainScope keeps the flow active, so its value follows the query.
        viewModel.uiState.launchIn(kotlinx.coroutines.MainScope())
        // The first snapshot can come after one idle of the main looper: a few more are allowed.
        repeat(20) { if (viewModel.uiState.value.isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        // uiState's items are cast to ServiceRequestModel to read their names.
        assertEquals(listOf("Diagnostic", "Vidange"), viewModel.uiState.value.map { (it as ServiceRequestModel).serviceName })
    }
}
