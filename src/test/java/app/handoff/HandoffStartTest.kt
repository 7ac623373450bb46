/*
 * Checks the partner handoff sign-in under Robolectric. A PartnerTokenServer is started, and its
 * url goes into the functions system property before MainActivity launches. The activity gets a
 * fresh handoff_token extra, and the test waits until FirebaseAuth holds a user whose uid is the
 * one the token was issued for. The second half runs LoginViewModel directly with a token dated
 * ten minutes back and expects an ErrorState carrying 401, with nobody signed in.
 */
package app.handoff

import android.content.Intent
import android.os.Looper
import app.background.SuspendLambdaBranch
import com.google.firebase.auth.FirebaseAuth
import com.nordedex.congo.MainActivity
import handoff.PartnerTokenServer
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B13: the partner app hands over a token (handoff_token), which signs the user in through handoff_sso. */
@RunWith(RobolectricTestRunner::class)
class HandoffStartTest {
    private val auth = FirebaseAuth.getInstance()

    /**
     * Polls up to 40 times. Each round runs 500 ms of shadow time on the main looper, checks done,
     * then sleeps 100 ms of real time. On timeout it returns silently and leaves the failure to
     * the assertion that follows.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun freshTokenSignsInFromTheStartAndAStaleOneIsRefused() {
        PartnerTokenServer().use { server ->
            System.setProperty("nordedex.functions.url", server.url)
            // Starting signed out means currentUser can only become non-null through the handoff.
            auth.signOut()
            val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
                .putExtra("handoff_token", PartnerTokenServer.issue("partner-b13"))
            Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            waitFor { auth.currentUser != null }
            assertEquals("partner-b13", auth.currentUser?.uid)

            // A token issued ten minutes ago: the server's refusal is the error shown, nobody signs in.
            auth.signOut()
            val viewModel = LoginViewModel(OkHttpClient())
            val stale = PartnerTokenServer.issue("partner-old", System.currentTimeMillis() - 10 * 60_000L)
            // The stale token goes through SuspendLambdaBranch with the view model, cast to a
            // suspend block and invoked in runBlocking's own scope rather than through a second
            // activity launch.
            runBlocking { (SuspendLambdaBranch(stale, viewModel, null, 15) as suspend CoroutineScope.() -> Unit)(this) }
            waitFor { viewModel.loginState.value is ErrorState }
            val state = viewModel.loginState.value
            assertTrue(state.toString(), state is ErrorState && "401" in state.message)
            assertNull(auth.currentUser)
        }
    }
}
