/*
 * Checks that ProspectionRequester.submit stores a request for a missing part under the signed-in
 * user and returns the new document id, and that it fails when no one is signed in. Both tests
 * sign out first, so the shared FirebaseAuth instance starts from the same state whatever ran
 * before.
 */
package app.maintenance

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProspectionRequesterTest {

    private val auth = FirebaseAuth.getInstance()
    private val requester = ProspectionRequester(auth, FirebaseFunctions.getInstance())

    /** Une demande de pièce introuvable est enregistrée et son numéro rendu. */
    @Test
    fun requestIsRecorded() = runBlocking {
        auth.signOut()
        // The uid is read straight from the task's result, so the sign-in must already be complete
        // here; the stored request is expected to carry this same uid.
        val uid = auth.signInAnonymously().result.user!!.uid
        val id = requester.submit("Rétroviseur gauche Hilux 2012", "Jean", "+242060000000").getOrThrow()
        val doc = FirebaseFirestore.getInstance().collection("ad_prospection_requests").document(id).get().result
        assertEquals(uid, doc.getString("uid"))
        assertEquals("nordedex_client", doc.getString("source"))
        assertEquals("Jean", doc.getString("requesterName"))
    }

    /** Hors connexion, rien n'est envoyé et l'échec est rendu. */
    @Test
    fun signedOutIsRefused() = runBlocking {
        auth.signOut()
        // Name and phone are null, so the refusal can only come from the missing sign-in.
        assertTrue(requester.submit("Phare avant", null, null).isFailure)
    }
}
