package app.nav

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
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
import com.nordedex.congo.MainActivity
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the area tests that start MainActivity as a signed-in user share: the sign-in, the start,
 * and driving Compose through the semantics tree of every window.
 */
abstract class SignedInStartTest {
    protected val auth = FirebaseAuth.getInstance()
    protected val store = FirebaseFirestore.getInstance()
    protected lateinit var uid: String
    protected lateinit var activity: MainActivity

    @Before
    fun signIn() {
        auth.signOut()
        auth.signInAnonymously().result
        uid = auth.currentUser!!.uid
        store.collection("ad_users").document(uid).set(mapOf("country" to "CD")).result
    }

    // Robolectric draws no window, and Compose measures what changed (a lazy list's new items) on
    // the draw pass: each window's root is measured and laid out after idling, as Compose's test rule does.
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    protected fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        roots().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun root(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    // Every window's Compose root: the activity's and those of its open dialogs.
    protected fun roots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        return names.mapNotNull { root(global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View) }
    }

    protected fun nodes(): List<SemanticsNode> = roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    protected fun texts(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() +
        listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    protected fun screen() = nodes().flatMap { texts(it) }

    protected var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    // Endless operations wait, as in the start (RunApp): the add form's catalogue lists open dropdown
    // menus, whose position polling would otherwise take every frame that idling runs.
    protected fun start() {
        pauseInfiniteAnimations()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller!!.get()
        idle()
    }

    // Compose's main dispatcher is shared by the process: its queued work is run out before the
    // next test resets the looper, or the next start would never leave the splash.
    @After
    fun finish() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun click(text: String, first: Boolean = false) {
        val clickable = nodes().filter { n -> texts(n).any { it == text } && SemanticsActions.OnClick in n.config }
        val node = (if (first) clickable.firstOrNull() else clickable.lastOrNull())
            ?: nodes().firstOrNull { n -> texts(n).any { it == text } } ?: throw AssertionError("$text: ${screen()}")
        assertTrue("$text: ${screen()}", SemanticsActions.OnClick in node.config)
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    protected fun type(label: String, value: String) {
        val node = nodes().firstOrNull { n -> label in texts(n) && SemanticsActions.SetText in n.config } ?: throw AssertionError("$label: ${screen()}")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    // Server calls answer on other threads: the screen gets a few real-time moments to show them.
    protected fun assertShown(vararg wanted: String) {
        repeat(25) {
            if (wanted.all { w -> screen().any { w in it } }) return
            Thread.sleep(200)
            idle()
        }
        val shown = screen()
        wanted.forEach { w -> assertTrue("$w: $shown", shown.any { w in it }) }
    }
}

/** A finger dragged over [view] from the right of [box] to its left edge (a row swiped away), the main looper run after each move. */
fun dragLeft(view: View, box: androidx.compose.ui.geometry.Rect) {
    val down = SystemClock.uptimeMillis()
    val at = { t: Long, action: Int, x: Float ->
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + t, action, x, box.center.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
    at(0, MotionEvent.ACTION_DOWN, box.right - 1)
    (1..10).forEach { at(it * 16L, MotionEvent.ACTION_MOVE, box.right - 1 - it * box.width / 10) }
    at(200, MotionEvent.ACTION_UP, box.left)
}
