/*
 * Gathers unrelated adapters in one class: database-helper creation, executor creation and
 * shutdown, camera profile lookups, a realtime clock, and a text-recognition converter whose
 * output depends on kind. The companion object also keeps a timeout queue shared through
 * PlansSnapshotCallback's static lock, condition and sentinel head. scheduleTimeout inserts nodes
 * into a singly linked list kept sorted by expiry and wakes the waiter when the front changes.
 * takeNextTimeout must then be called with that lock held: it waits on the condition and unlinks
 * nodes whose time has passed. The remaining helpers encode ALPN protocol lists, build navigation
 * entries and draw straight paths.
 */
package app.bridge

import android.content.Context
import android.graphics.Path
import android.media.CamcorderProfile
import android.os.Bundle
import android.os.SystemClock
import android.view.GestureDetector
import android.view.ViewConfiguration
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.background.ColorTokens
import app.extras.Key
import app.ocr.TextBlockElement
import app.ocr.TextSymbolElement
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu
import com.google.android.gms.internal.mlkit_vision_text_common.zzl
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzuz
import com.google.android.gms.internal.mlkit_vision_text_common.zzy
import functions.MappingFunction
import geometry.StringResources
import gestures.BridgeGestureListener
import menu.MenuCallback
import menu.SwitchingProvider
import navigation.Destination
import navigation.EntryOwner
import navigation.VehicleModelEntry
import network.HttpProtocol
import rpc.RpcUtil
import rpc.SharedResource
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory
import sqlitedb.DatabaseConfig
import streams.Buffer2
import streams.PlansSnapshotCallback
import streams.WatchdogThread
import text.MarkedSequence
import textrecognition.RecognizerDefaults
import timing.Clock
import util.RealtimeClock
import widgets.ViewHost
import java.io.EOFException
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Implémentation partagée de plusieurs interfaces ; [kind] choisit le comportement de [zza].
 */
class PlatformBridge(val kind: Int) :
    Key,
    Clock,
    OpenHelperFactory,
    MenuCallback,
    zzu,
    SharedResource,
    RealtimeClock {

    /**
     * Fixes kind at 21, which is not 17, so zza on this instance takes the text-block branch.
     */
    constructor(context: Context, host: ViewHost?) : this(21) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, BridgeGestureListener(this))
    }

    /**
     * Fixes kind at 26, so zza again takes the text-block branch.
     */
    constructor(view: RecyclerView?) : this(26)

    /**
     * Each cast throws ClassCastException if the configuration holds a context, name or callback
     * of another type.
     */
    override fun create(params: OpenHelperConfiguration): OpenHelper = DatabaseConfig(
        params.context as Context,
        params.name as String,
        params.callback as ColorTokens,
        params.noBackupDirectory,
        params.allowDataLoss,
    )

    /**
     * shutdown stops new tasks from being accepted but lets already submitted ones finish. The
     * argument is expected to be the executor returned by create().
     */
    override fun close(o: Any?) { (o as ExecutorService).shutdown() }

    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun onOpenSubMenu(switchingProvider: SwitchingProvider): Boolean = false

    override fun onCloseMenu(switchingProvider: SwitchingProvider, allClosing: Boolean) {}

    /**
     * Only kind 17 wraps the input as a symbol element; every other kind, including 21 and 26,
     * casts the input to zzl and builds a block element.
     */
    override fun zza(o: Any?): Any = when (kind) {
        17 -> TextSymbolElement(o as zzuz)
        else -> {
            val zzl = o as zzl
            val defaults = RecognizerDefaults.DEFAULT
            val cornerPoints = StringResources.cornerPoints(zzl.zzb)
            // Falls back to an empty string when zzy.zzb reports true for zzl.zze.
            val text = if (zzy.zzb(zzl.zze)) "" else zzl.zze
            val bounds = StringResources.boundingBox(cornerPoints)
            // "und" : langue indéterminée
            val language = if (zzy.zzb(zzl.zzg)) "und" else zzl.zzg
            // Converts the zzl.zza array to a list and maps each element through
            // MappingFunction(20), giving the block's child elements.
            val elements = zzbu.zza(Arrays.asList(*zzl.zza), MappingFunction(20))
            val boxValue = zzl.zzb.zze
            TextBlockElement(text, bounds, cornerPoints, language, elements)
        }
    }

    /**
     * A cached pool creates threads on demand and reuses idle ones; release it through close(o).
     */
    override fun create(): Any =
        Executors.newCachedThreadPool(RpcUtil.threadFactory("grpc-okhttp-%d"))

    /**
     * Delegates directly to the platform CamcorderProfile lookup for the given camera and quality.
     */
    override fun hasProfile(cameraId: Int, quality: Int): Boolean =
        CamcorderProfile.hasProfile(cameraId, quality)

    override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile =
        CamcorderProfile.get(cameraId, quality)

    /**
     * Only the runtime type is checked; the characters of the sequence are not inspected.
     */
    fun isMarked(sequence: CharSequence?): Boolean = sequence is MarkedSequence

    companion object {
        @JvmField
        var instance: PlatformBridge? = null

        /**
         * Insère le délai dans la file triée par échéance et démarre le thread
         * de surveillance à la première utilisation.
         */
        fun scheduleTimeout(timeout: PlansSnapshotCallback, timeoutNanos: Long, hasDeadline: Boolean) {
            // Every read or write of the shared queue happens under this lock, and the finally
            // block releases it even when the AssertionError is thrown.
            val lock = PlansSnapshotCallback.lock
            lock.lock()
            try {
            // The sentinel head and the daemon watchdog thread are created once, on the first
            // scheduled timeout. Because the thread is a daemon, it does not keep the JVM alive.
            if (PlansSnapshotCallback.head == null) {
                PlansSnapshotCallback.head = PlansSnapshotCallback()
                val thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // When both limits apply, the earlier one wins. For example, with timeoutNanos 5000
            // and a deadline 3000 ns away, timeoutAt becomes now + 3000.
            if (timeoutNanos != 0L && hasDeadline) {
                timeout.timeoutAt = minOf(timeoutNanos, timeout.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                timeout.timeoutAt = timeoutNanos + now
            } else if (hasDeadline) {
                timeout.timeoutAt = timeout.deadlineNanoTime()
            } else {
                // A node with neither a timeout nor a deadline must not be queued.
                throw AssertionError()
            }
            val remainingNanos = timeout.timeoutAt - now
            var prev = PlansSnapshotCallback.head!!
            var next: PlansSnapshotCallback?
            while (true) {
                next = prev.next
                // Compares offsets from now rather than absolute nanoTime values. The walk stops
                // only at a strictly later node, so a node with an equal expiry goes after the
                // existing ones.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            timeout.next = next
            prev.next = timeout
            // A new front node may expire sooner than the time the waiter is sleeping toward, so
            // the waiter is woken to recompute its wait.
            if (prev === PlansSnapshotCallback.head) {
                PlansSnapshotCallback.condition.signal()
            }
            } finally {
                lock.unlock()
            }
        }

        /** Noms ALPN des protocoles, sans HTTP/1.0. */
        fun alpnProtocolNames(protocols: List<HttpProtocol>): List<String> =
            protocols.filter { it != HttpProtocol.HTTP_1_0 }.map { it.protocolName }

        /** Encode chaque nom de protocole précédé de sa longueur. */
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            // Writes each name as a length byte followed by its UTF-8 text. For example, a name
            // "h2" becomes 0x02 'h' '2', and HTTP/1.0 is skipped.
            val buffer = Buffer2()
            for (protocol in alpnProtocolNames(protocols)) {
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }
            // Reads the whole buffer, leaving it empty.
            return buffer.readByteArray(buffer.size)
        }

        /**
         * Retire le prochain délai échu de la file. Renvoie la tête de file si la file
         * est restée vide pendant tout le délai d'inactivité, null s'il faut encore attendre.
         */
        @Throws(InterruptedException::class)
        fun takeNextTimeout(): PlansSnapshotCallback? {
            // The head is force-unwrapped, so scheduleTimeout must have run first. Calling await
            // also requires the lock to be held.
            val head = PlansSnapshotCallback.head!!
            val node = head.next
            if (node == null) {
                val startNanos = System.nanoTime()
                // The wait can end early when scheduleTimeout signals, so the queue is re-checked
                // afterward.
                PlansSnapshotCallback.condition.await(PlansSnapshotCallback.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                val currentHead = PlansSnapshotCallback.head!!
                // The head is returned only if the queue is still empty and the full idle period
                // has passed. Any other outcome returns null so the caller loops.
                if (currentHead.next == null && System.nanoTime() - startNanos >= PlansSnapshotCallback.idleTimeoutNanos) {
                    return PlansSnapshotCallback.head
                }
                return null
            }
            val now = System.nanoTime()
            val waitNanos = node.timeoutAt - now
            if (waitNanos > 0L) {
                // The queue may have changed during the wait, so the method returns null rather
                // than assuming this node has now expired.
                PlansSnapshotCallback.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            val currentHead = PlansSnapshotCallback.head!!
            // Unlinks the expired front node and clears its link before handing it to the caller.
            currentHead.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        /**
         * Each call produces an entry with a fresh random UUID string as its identifier.
         */
        fun createSession(
            context: Context?,
            destination: Destination,
            bundle: Bundle?,
            hostLifecycleState: Lifecycle.State,
            parent: EntryOwner?,
        ): VehicleModelEntry =
            VehicleModelEntry(
                context,
                destination,
                bundle,
                hostLifecycleState,
                parent,
                UUID.randomUUID().toString(),
                null,
            )

        /** Segment de droite entre deux points. */
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path =
            Path().apply {
                // Starting with moveTo keeps the segment from joining any earlier point; every
                // call returns a new Path.
                moveTo(startX, startY)
                lineTo(endX, endY)
            }

        /** Vrai si la propriété java.vm.name vaut "Dalvik". */
        fun isDalvik(): Boolean =
            "Dalvik" == System.getProperty("java.vm.name")
    }
}
