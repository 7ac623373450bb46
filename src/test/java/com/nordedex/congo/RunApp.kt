package com.nordedex.congo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.speech.RecognizerIntent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import handoff.PartnerTokenServer
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The start command (README): runs MainActivity in Robolectric, brought to resumed, takes a job's
 * steps and prints the texts of the visible screen. System properties: start.data (a JSON file of
 * Firestore documents the server begins with), start.handoff (a uid: the partner app hands over a
 * fresh token for it), start.speech (what the user says to the speech recogniser), start.link (a deep link), start.extras (key=value,...), start.steps
 * (click:Text|type:Label=text|switch:Text|back|scroll|swipe:Text|wait, each followed by idling the main looper), start.permissions
 * (granted or denied: the user's answer to the app's permission requests), start.push (key=value,...: a push the messaging service receives), start.account (UID:email:password,
 * an account of the sign-in service), start.png
 * (where to write the window).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    // Robolectric draws no window, and Compose measures what changed (a lazy list's new items) on
    // the draw pass: each window's root is measured and laid out after idling, as Compose's test rule does.
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        roots().forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun root(v: View): RootForTest? {
        if (v is RootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) root(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The nodes of every window of the process: the activity's and those of its sheets and dialogs. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.toList().asReversed().mapNotNull { root(it) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun nodes(activity: MainActivity): List<SemanticsNode> =
        roots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun visible(activity: MainActivity) = nodes(activity).flatMap { texts(it) }

    private fun node(activity: MainActivity, text: String, action: SemanticsPropertyKey<*>): SemanticsNode {
        val candidates = nodes(activity).filter { action in it.config }
        return candidates.firstOrNull { text in texts(it) } ?: candidates.firstOrNull { n -> texts(n).any { text in it } }
            ?: error("« $text » introuvable à l'écran: ${visible(activity)}")
    }

    private var refused: Any? = null

    private fun step(activity: MainActivity, step: String) {
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':').trim()) {
            "click" -> node(activity, arg, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
            // Of several fields with that label (a quote's lines), the first still empty.
            "type" -> (nodes(activity).firstOrNull { SemanticsActions.SetText in it.config && arg.substringBefore('=') in texts(it) && it.config.getOrNull(SemanticsProperties.EditableText)?.text == "" }
                ?: node(activity, arg.substringBefore('='), SemanticsActions.SetText))
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(arg.substringAfter('=')))
            "back" -> activity.onBackPressedDispatcher.onBackPressed()
            "tick" -> nodes(activity).first { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The switch or radio button beside the text: on its row, the nearest one (laid out, if scrolled off screen).
            "switch" -> {
                val label = nodes(activity).first { arg in texts(it) }.let { it.positionInRoot + it.size.center.toOffset() }
                nodes(activity).filter { (SemanticsProperties.ToggleableState in it.config || SemanticsProperties.Selected in it.config) && SemanticsActions.OnClick in it.config }
                    .minBy { n -> (n.positionInRoot + n.size.center.toOffset()).let { Math.round(Math.abs(it.y - label.y) / 24f) * 100_000f + Math.abs(it.x - label.x) } }
                    .config[SemanticsActions.OnClick].action!!.invoke()
            }
            // The user swipes every vertical list to its end (a conversation's newest messages).
            "scroll" -> nodes(activity).filter { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
                .forEach { it.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f) }
            // The user swipes the row showing the text to the left.
            "swipe" -> app.nav.dragLeft(activity.window.decorView, node(activity, arg, SemanticsActions.OnClick).boundsInWindow)
            "wait" -> Thread.sleep(1000) // the device answers on threads of its own, in real time
            else -> error("étape inconnue: $step")
        }
        idle()
        // start.permissions=denied: the user refuses what the app asks for.
        if (System.getProperty("start.permissions") == "denied") shadowOf(activity).lastRequestedPermission?.takeIf { it !== refused }?.let { r ->
            refused = r
            activity.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(r.requestedPermissions.size) { -1 })
            idle()
        }
        // start.speech: what the user says when the app opens Android's speech recogniser.
        System.getProperty("start.speech")?.takeIf { it.isNotBlank() }?.let { said ->
            val asked = shadowOf(activity).peekNextStartedActivityForResult()?.takeIf { it.intent.action == RecognizerIntent.ACTION_RECOGNIZE_SPEECH } ?: return
            shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(said)))
            idle()
        }
    }

    /** Each document of the file ({"collection/doc": {fields}, ...}) is written to the Firestore stand-in. */
    private fun loadData(file: File) {
        val docs = Gson().fromJson(file.readText(), Map::class.java)
        docs.forEach { (path, fields) -> FirebaseFirestore.getInstance().document(path as String).set(whole(fields)!!) }
    }

    /** JSON numbers come as doubles: the whole ones are stored as Firestore stores them, as longs; {"__time__": ISO instant} is a timestamp. */
    private fun whole(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 == 0.0) v.toLong() else v
        is Map<*, *> -> (v["__time__"] as? String)?.let { com.google.firebase.Timestamp(java.util.Date.from(java.time.Instant.parse(it))) }
            ?: v.mapValues { whole(it.value) }
        is List<*> -> v.map { whole(it) }
        else -> v
    }

    @Test
    fun start() {
        System.getProperty("start.data")?.takeIf { it.isNotBlank() }?.let { loadData(File(it)) }
        // The phone is online: its active network reaches the Internet (the app checks before calling its server).
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // start.obd: a vehicle state (README); Android pairs the ELM327 stand-in with the app's OBD connection.
        System.getProperty("start.obd")?.takeIf { it.isNotBlank() }?.let { app.maintenance.pairForRun(File(it)) }
        System.getProperty("start.speech")?.takeIf { it.isNotBlank() }?.let {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        }
        // The camera stand-in's image, and the camera permission the user grants when asked.
        System.getProperty("start.camera")?.takeIf { it.isNotBlank() }?.let {
            System.setProperty("nordedex.camera.image", File(it).absolutePath)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        }
        // start.account=UID:email:password: an account the sign-in service already holds, under the uid the data file names.
        System.getProperty("start.account")?.split(':')?.takeIf { it.size == 3 }?.let { (id, email, password) ->
            val auth = com.google.firebase.auth.FirebaseAuth.getInstance()
            auth.signInWithCustomToken(id).result.user!!.linkWithCredential(com.google.firebase.auth.EmailAuthProvider.getCredential(email, password)).result
            auth.signOut()
        }
        // start.user=UID: the phone is already signed in as UID (a link from another app then opens as theirs).
        System.getProperty("start.user")?.takeIf { it.isNotBlank() }?.let { com.google.firebase.auth.FirebaseAuth.getInstance().signInWithCustomToken(it).result }
        // start.permissions=granted: the user grants every permission the app asks for.
        if (System.getProperty("start.permissions") == "granted") RuntimeEnvironment.getApplication().let { app ->
            shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        }
        app.nav.pauseInfiniteAnimations()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        System.getProperty("start.handoff")?.takeIf { it.isNotBlank() }?.let { uid ->
            if (System.getProperty("nordedex.functions.url") == null) System.setProperty("nordedex.functions.url", PartnerTokenServer().url)
            intent.putExtra("handoff_token", PartnerTokenServer.issue(uid))
        }
        System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(it) }
        // start.push=key=value,...: a push the messaging service receives before the start (nothing else delivers one).
        System.getProperty("start.push")?.split(',')?.filter { '=' in it }?.associate { it.substringBefore('=') to it.substringAfter('=') }?.let {
            Robolectric.setupService(com.nordedex.congo.service.NordeDexFirebaseMessagingService::class.java).onMessageReceived(com.google.firebase.messaging.RemoteMessage(it))
        }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        System.getProperty("start.steps")?.split('|')?.filter { it.isNotBlank() }?.forEach { step(activity, it) }
        println("== écran visible ==")
        visible(activity).forEach { println(it) }
        org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        System.getProperty("start.png")?.takeIf { it.isNotBlank() }?.let { path ->
            val view = activity.window.decorView
            val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bmp))
            File(path).outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("png: $path")
        }
    }
}
