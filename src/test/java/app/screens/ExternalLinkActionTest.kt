/*
 * Invokes ExternalLinkAction with kind 5 and kind 3 and inspects, through Robolectric's shadow
 * activity, the intents each one starts. Kind 5 opens the adapter shop page. Kind 3 opens a
 * chooser wrapping a mailto message whose body describes the account.
 */
package app.screens

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Liens externes : la boutique de l'adaptateur et l'e-mail au support. */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkActionTest {

    /**
     * JUnit creates a new test instance per test, so each test gets its own activity and its own
     * list of started intents.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun shopLinkOpensTheAdapterPageAndContactWritesToSupportWithoutAccount() {
        ExternalLinkAction(activity, 5)()
        // nextStartedActivity takes the oldest started intent, so each action is checked in the
        // order it ran.
        assertEquals("https://boutique.novagarage.example/p/obd", shadowOf(activity).nextStartedActivity.dataString)

        ExternalLinkAction(activity, 3)()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload is not available on every API level this targets,
        // hence the older call.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        val uri = mail.data!!
        assertEquals("mailto", uri.scheme)
        // The body is everything after &body=, decoded, so this relies on body being the last
        // query parameter.
        val body = Uri.decode(uri.toString().substringAfter("&body="))
        // With no signed-in user, the body reports no account and leaves out the version line.
        assertTrue(body.contains("Compte : non connecté"))
        assertFalse(body.contains("Version NordeDex"))
    }
}
