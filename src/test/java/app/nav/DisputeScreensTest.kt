/*
 * Walks the real MainActivity through the profile's dispute form, using its own semantics helpers
 * instead of a Compose test rule. It finds the Compose root in the window's view tree, reads the
 * merged semantics nodes, and invokes their click and set-text actions directly. profile creates a
 * fresh email account, writes its ad_users document with or without an email, launches the
 * activity and submits a dispute. Each test then checks the screen's texts.
 */
package app.nav

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** I4 and I5 from the start: the profile's "Signaler un problème" sends a dispute, "Mes signalements" lists it. */
@RunWith(RobolectricTestRunner::class)
class DisputeScreensTest {
    /**
     * Five rounds of 400 ms of looper time, 2 s in all, with short real sleeps between them. This
     * gives both posted main-thread work and work on other threads a chance to finish.
     */
    private fun idle() = repeat(5) { org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); Thread.sleep(20) }

    /**
     * Depth-first search for the first view implementing RootForTest, the view that hosts the
     * Compose content.
     */
    private fun root(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun nodes(a: MainActivity) = root(a.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)

    /**
     * Collects both static text and the content of editable fields, so typed values also count
     * when a test looks for a string.
     */
    private fun texts(a: MainActivity) = nodes(a).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() + n.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()
    }

    /**
     * Matches only whole Text values, so labels must be given in full; first throws when nothing
     * matches.
     */
    private fun node(a: MainActivity, text: String) = nodes(a).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { text == it.text } == true }

    private fun click(a: MainActivity, text: String) {
        node(a, text).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun type(a: MainActivity, label: String, value: String) {
        node(a, label).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    private fun profile(email: String?): MainActivity {
        val auth = FirebaseAuth.getInstance()
        auth.signOut()
        // nanoTime makes the email unique, so every call creates a new account.
        val uid = auth.createUserWithEmailAndPassword("litige" + System.nanoTime() + "@exemple.cd", "secret123").result.user!!.uid
        // The email is always written, null included; the second test relies on this to leave the
        // account without contact details.
        FirebaseFirestore.getInstance().document("ad_users/$uid").set(mapOf("email" to email, "displayName" to "Awa")).result
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        click(activity, "Profil")
        click(activity, "Signaler un problème")
        type(activity, "Objet", "Vidange facturée deux fois")
        type(activity, "Que s'est-il passé ?", "Le garage a compté la vidange deux fois.")
        click(activity, "Envoyer le signalement")
        return activity
    }

    @Test
    fun aDisputeIsSentAndListed() {
        val activity = profile("awa@exemple.cd")
        // The confirmation carries the dispute's reference between "Signalement" and "envoyé.", so
        // only its two ends are checked.
        assertTrue(texts(activity).toString(), texts(activity).any { it.startsWith("Signalement ") && it.endsWith(" envoyé.") })
        click(activity, "Mes signalements")
        assertTrue(texts(activity).toString(), "Vidange facturée deux fois" in texts(activity))
    }

    @Test
    fun aDisputeNeedsAnEmailOrPhoneOnTheAccount() {
        val activity = profile(null)
        // With no email on the account, the form must refuse to send and show this message.
        assertTrue(texts(activity).toString(), "E-mail ou téléphone requis pour le signalement." in texts(activity))
    }
}
