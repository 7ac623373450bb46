/*
 * Drives VehicleShareRepository through an invite flow with real anonymous sign-ins. An owner
 * creates a driver invite, a second user accepts it and fails to revoke the owner, and the owner
 * then signs back in to read the group and revoke the driver. The order matters: the invite must
 * be accepted under the driver's uid before the owner reads or edits the group.
 */
package app.repository

import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VehicleShareTest {

    private val auth = FirebaseAuth.getInstance()
    private val shares = VehicleShareRepository()

    /** The repository awaits its tasks through main-thread listeners: run it aside and let the main looper turn. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // The block runs on Dispatchers.IO so that this thread stays free to idle the main looper
        // while the block waits.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // Once the job has completed, await returns at once or rethrows the block's exception,
        // which the tests read through Result.
        return runBlocking { job.await() }
    }

    private fun signIn(): String {
        auth.signOut()
        return auth.signInAnonymously().result.user!!.uid
    }

    @Test
    fun anOwnerInvitesADriverWhoCannotRevokeOthers() {
        val vin = "VF1RFB00X12345678"
        val owner = signIn()
        val invite = call { shares.createInvite(vin, InviteMode.DRIVER) }.getOrThrow()
        assertEquals(vin, invite.vinKey)

        val driver = signIn()
        assertEquals(ShareRole.DRIVER, call { shares.acceptInvite(invite.token, vin) }.getOrThrow())
        // The driver may not revoke the owner, and toErrorMessage maps that failure to the
        // owner-only message.
        val denied = call { shares.revokeMember(vin, owner) }.exceptionOrNull()!!
        assertEquals("Action réservée au propriétaire.", shares.toErrorMessage(denied))
        // A second accept of the same token fails as not found, so a token can be used once.
        assertEquals("Invitation introuvable.", shares.toErrorMessage(call { shares.acceptInvite(invite.token, vin) }.exceptionOrNull()!!))

        auth.signOut()
        auth.signInWithCustomToken(owner).result
        val group = call { shares.getGroup(vin) }
        assertEquals(ShareRole.OWNER, group.role)
        // The group holds exactly the owner and the accepted driver, whatever their order.
        assertEquals(setOf(owner, driver), group.members.map { it.uid }.toSet())
        call { shares.revokeMember(vin, driver) }.getOrThrow()
        // After the revoke, only the owner remains.
        assertEquals(listOf(owner), call { shares.getGroup(vin) }.members.map { it.uid })
    }
}
