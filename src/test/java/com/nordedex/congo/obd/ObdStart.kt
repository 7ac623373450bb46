package com.nordedex.congo.obd

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.di.AppComponentImpl
import app.di.HiltBaseApplication
import app.maintenance.ObdConnection
import app.maintenance.pair
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.nordedex.congo.MainActivity
import elm327.Elm327StandIn
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The OBD jobs from the start, as a new user takes them: try without an account, « Lancer un
 * diagnostic », with the ELM327 stand-in paired. Compose drives the splash only for the first
 * activity of a process, so each job is one class with one test (the start's surefire run forks
 * a JVM per class).
 */
abstract class ObdStart {
    lateinit var activity: MainActivity
    val elm = Elm327StandIn(codes = mutableMapOf("7E0" to mutableListOf("P0133", "P0300")), pending = mutableListOf("P0420"))
        .apply { name = "Vgate iCar Pro" }
    private val connection by lazy {
        val graph = (RuntimeEnvironment.getApplication() as HiltBaseApplication).componentManager().generatedComponent()
        (graph as AppComponentImpl).binding35.get() as ObdConnection
    }

    @After
    fun close() = connection.disconnect()

    private fun root(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /** Every window's Compose root: the activity's, and those of sheets and dialogs above it. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        return (listOf(activity.window.decorView) + views).distinct().mapNotNull { root(it) }
    }

    /** Lays every window out (a lazy grid composes its items only then) and reads their nodes. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> = roots().onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** Idles the main looper until a visible text contains [text] (the adapter answers on other threads). */
    fun until(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (texts().none { text in it } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        assertTrue("« $text » absent : ${texts()}", texts().any { text in it })
    }

    fun click(text: String) {
        until(text)
        nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true && SemanticsActions.OnClick in n.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Ticks the first checkbox on screen. */
    fun tick() {
        nodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    fun rename(name: String) {
        elm.name = name
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(Elm327StandIn.ADDRESS)).setName(name)
    }

    fun bluetooth(on: Boolean) = shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on)

    /** The start with the stand-in paired, up to the scan screen: as a guest, or [signedIn] (an anonymous account, whose server data [account] writes). */
    fun scan(signedIn: Boolean = false, account: (String) -> Unit = {}) {
        FirebaseAuth.getInstance().signOut()
        if (signedIn) FirebaseAuth.getInstance().signInAnonymously()
        FirebaseAuth.getInstance().currentUser?.let { account(it.uid) }
        elm.pair(connection)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        if (!signedIn) click("Essayer sans compte")
        click("Lancer un diagnostic")
    }

    /** Signed in, connected to the stand-in and its codes read: the result screen. */
    fun readCodesSignedIn() {
        scan(signedIn = true)
        click("Vgate iCar Pro")
        until("VIN :")
        click("Lire les codes défaut")
    }

    /** This month's DTC clears counted for the signed-in user. */
    fun clearsUsed(): Long = runBlocking {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseFirestore.getInstance().collection("ad_quotas").get().await().documents
            .filter { it.id.startsWith("${uid}_dtc_clear_") }.sumOf { it.getLong("used") ?: 0L }
    }
}
