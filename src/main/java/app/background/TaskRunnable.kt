/*
 * Runs one of many small jobs chosen by kind, casting target and argument to the types that case
 * expects, so a mismatched pair fails with a ClassCastException when run. Kind 0 is the step
 * TaskQueueExecutor queues: it runs the wrapped command and then advances that executor's queue.
 * Other kinds pass the pair to Firebase App Check, Firestore and performance helpers, set up
 * camera preview and capture surfaces, or notify listeners. Any kind not listed turns a decoded
 * barcode into an activity result intent.
 */
package app.background

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.YuvImage
import android.util.Log
import android.view.Surface

import androidx.compose.runtime.MutableState
import androidx.fragment.app.i0_2
import androidx.lifecycle.f0_2

import app.camera.ConfigRunnable
import app.capture.CameraCaptureSession2
import app.capture.CaptureSurface
import app.capture.SurfaceCallback
import app.camera2.MultiTypeHolder
import app.consumer.Consumer
import app.core.DeferrableSurface
import app.core.Found
import app.core.Navigator
import app.core.StateEvent
import app.decode.DecodeRequest
import app.decode.FrameResult
import app.decode.ScanSession
import app.delegate.ConnectionStatus
import app.delegate.DropdownLambdaHolder
import app.delegate.Failed
import app.delegate.SurfaceRequest
import app.delegate.UseCase
import app.delegate.UseCaseCallback
import app.data.dao.TaskHolder
import app.exec.SerialRunner
import app.font.FontCallback
import app.graphics.SurfaceUtil
import app.imagecap.ImageCapture
import app.pending.PendingResult
import app.picker.ChannelStats
import app.picker.ImagePicker
import app.preview.PreviewCallback
import app.preview.PreviewSurfaceHolder
import app.result.Snapshot2
import app.runnable.SurfaceRunnable
import app.scan.ResultMetadataType
import app.scan.ScanResult2
import app.source.LuminanceSource
import app.ui2.ComposeScreens
import app.work2.ListenerCallback
import app.work2.ListenerRegistry
import app.work2.QueryTask

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/**
 * Runnable whose work is selected by [kind]; [target] and [argument] carry the objects it acts on.
 */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Takes the runnable last and moves it into target, so callers can pass the argument first;
     * Kotlin picks this overload only when the third value is typed as Runnable.
     */
    constructor(kind: Int, argument: Any?, target: Runnable) : this(kind, target, argument)

    override fun run() {
        when (kind) {
            // Kind 0: target is the queued command and argument is the TaskQueueExecutor that
            // queued it.
            0 -> {
                val command = target as Runnable
                val owner = argument as TaskQueueExecutor
                try {
                    command.run()
                } finally {
                    // Because of the finally, a command that throws still releases the queue;
                    // without it active would stay set and later execute calls would only enqueue.
                    owner.scheduleNext()
                }
            }
            1 -> {
                val useCase = target as UseCase
                val navigator = argument as Navigator
                navigator.b(useCase)
            }
            // Calls h on both holders and skips the second when argument is null; the first must
            // be non-null.
            2 -> {
                val first = target as DropdownLambdaHolder
                val second = argument as DropdownLambdaHolder?
                first.h()
                second?.h()
            }
            3 -> {
                val failed = target as Failed
                val navigator = argument as Navigator
                navigator.b(failed)
            }
            4 -> {
                val connectionStatus = target as ConnectionStatus
                val surfaceRequest = argument as SurfaceRequest
                connectionStatus.e(surfaceRequest)
            }
            5 -> {
                val picker = target as ImagePicker
                val dispatcher = argument as ChannelStats
                picker.addObserverForBackInvoker(dispatcher)
            }
            // Kinds 6 through 15 cast the pair and hand both to a static helper of the named
            // class, with target first except in kinds 9 and 10, which pass argument first.
            6 -> {
                val provider = target as FirebaseApp
                val completionSource = argument as TaskCompletionSource<*>
                DebugAppCheckProvider.d(provider, completionSource)
            }
            7 -> {
                val appCheck = target as DefaultFirebaseAppCheck
                val token = argument as AppCheckToken
                DefaultFirebaseAppCheck.a(appCheck, token)
            }
            8 -> {
                val appCheck = target as DefaultFirebaseAppCheck
                val completionSource = argument as TaskCompletionSource<*>
                DefaultFirebaseAppCheck.g(appCheck, completionSource)
            }
            9 -> {
                val fragment = argument as i0_2
                val command = target as Runnable
                ActivityScope.a(fragment, command)
            }
            10 -> {
                val activity = argument as Activity
                val command = target as Runnable
                ActivityScope.b(activity, command)
            }
            11 -> {
                val client = target as FirestoreClient
                val completionSource = argument as TaskCompletionSource<*>
                FirestoreClient.s(client, completionSource)
            }
            12 -> {
                val client = target as FirestoreClient
                val user = argument as User
                FirestoreClient.t(client, user)
            }
            13 -> {
                val client = target as FirestoreClient
                val mutations = argument as List<*>
                FirestoreClient.q(client, mutations)
            }
            14 -> {
                val cacheManager = target as DeviceCacheManager
                val context = argument as Context
                DeviceCacheManager.a(cacheManager, context)
            }
            15 -> {
                val trace = target as AppStartTrace
                val metricBuilder = argument as TraceMetric.Builder
                AppStartTrace.a(trace, metricBuilder)
            }
            // Kind 16: argument is a stack string that is used only on the error path below.
            16 -> {
                val surface = target as DeferrableSurface
                val stack = argument as String
                try {
                    // If either use of e throws, the surface is logged with that stack and the
                    // error is rethrown wrapped, so the failure is not swallowed.
                    surface.e.get()
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated")
                } catch (error: Exception) {
                    ComposeScreens.logError("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stack")
                    // The message is built while holding the surface's a lock, so the values
                    // printed as closed and use_count are read under that lock.
                    synchronized(surface.a) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.c,
                                surface.b
                            ),
                            error
                        )
                    }
                }
            }
            17 -> {
                val holder = target as TaskHolder
                val found = argument as Found
                (holder.b as f0_2).i(found)
            }
            // Kind 18: the call runs only while the flag in a is set, and holder is dereferenced
            // only then, so a null argument is tolerated when the flag is clear.
            18 -> {
                val isConnected = target as Found
                val holder = argument as StateEvent?
                if (isConnected.a.get()) {
                    isConnected.b.w(holder!!.a)
                }
            }
            19 -> {
                val fontCallback = target as FontCallback
                val typeface = argument as Typeface
                fontCallback.i(typeface)
            }
            20 -> {
                val vin = target as String
                val state = argument as MutableState<String>
                // Replaces the observed Compose state, so anything reading it recomposes with a
                // message that embeds the detected value.
                state.setValue("VIN détecté : $vin — maintenez le cadrage…")
            }
            21 -> {
                val runner = argument as SerialRunner
                val command = target as Runnable
                try {
                    command.run()
                } finally {
                    // As in kind 0, runner.a is called in finally, so it runs whether or not the
                    // command throws.
                    runner.a()
                }
            }
            22 -> {
                val session = target as CameraCaptureSession2
                val surface = argument as CaptureSurface
                // The value b returns is passed to g on session.a and stored in h under this
                // surface, so it can later be found by surface.
                val closeRunnable = surface.b(session.c, SurfaceRunnable(1, session, surface))
                session.a.g(closeRunnable)
                session.h.put(surface, closeRunnable)
            }
            23 -> {
                val session = target as CameraCaptureSession2
                val surfaceRequest = argument as SurfaceRequest
                // The counter i goes up once for each request handled here.
                session.i++
                val config = session.a
                val size = surfaceRequest.b
                SurfaceUtil.d(config.a, true)
                SurfaceUtil.c(config.c)
                // The texture is bound to texture name config.m and its buffer is set to the
                // requested size. For example, a 1280x720 request gives a 1280x720 buffer before a
                // Surface wraps it.
                val texture = SurfaceTexture(config.m)
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                val executor = session.c
                // b receives a ConfigRunnable on the session executor. a then receives the surface
                // with a SurfaceCallback that holds both the texture and the surface, so the
                // callback can act on them later.
                surfaceRequest.b(executor, ConfigRunnable(11, session, surfaceRequest))
                surfaceRequest.a(surface, executor, SurfaceCallback(session, surfaceRequest, texture, surface))
                // Frame callbacks go to the session itself on handler session.d; the listener is
                // attached last, after the surface has been handed to the request.
                texture.setOnFrameAvailableListener(session, session.d)
            }
            24 -> {
                val surface = target as CaptureSurface
                val consumerRef = argument as AtomicReference<Consumer<UseCaseCallback>>
                // The consumer is read from the reference when this runs, so whichever consumer
                // was set last receives the wrapper; a null reference throws here.
                val consumer = consumerRef.get()
                consumer.accept(UseCaseCallback(surface))
            }
            25 -> {
                val holder = target as PreviewSurfaceHolder
                val request = argument as SurfaceRequest
                holder.e++
                val config = holder.a
                // mirror selects texture name n, otherwise o, and also decides which field keeps
                // the texture.
                val mirror = request.e
                val size = request.b
                SurfaceUtil.d(config.a, true)
                SurfaceUtil.c(config.c)
                val texture = SurfaceTexture(if (mirror) config.n else config.o)
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                request.a(surface, holder.c, PreviewCallback(holder, texture, surface))
                // Only the non-mirrored texture, stored in j, gets a frame listener with handler
                // holder.d; the mirrored one is kept in i without one.
                if (mirror) {
                    holder.i = texture
                } else {
                    holder.j = texture
                    texture.setOnFrameAvailableListener(holder, holder.d)
                }
            }
            26 -> {
                val holder = target as PreviewSurfaceHolder
                val useCase = argument as CaptureSurface
                // Same registration as kind 22 but for the preview holder: the value from b goes
                // to holder.a.g and is stored in h under the capture surface.
                val deferrable = useCase.b(holder.c, SurfaceRunnable(2, holder, useCase))
                holder.a.g(deferrable)
                holder.h.put(useCase, deferrable)
            }
            27 -> {
                val registry = target as ListenerRegistry
                val snapshot = argument as Snapshot2
                // The list is walked under registry.k with its size read once. Every listener
                // present at the start is told of the snapshot, with false as the second value.
                synchronized(registry.k) {
                    val listeners = registry.j
                    val count = listeners.size
                    var index = 0
                    while (index < count) {
                        val listener = listeners[index]
                        index += 1
                        (listener as ListenerCallback).d(snapshot, false)
                    }
                }
            }
            28 -> {
                val task = target as QueryTask
                val bitmap = argument as PendingResult
                // The pending result is cancelled, with interruption allowed, only when task.E.a
                // is an ImageCapture; otherwise it is left running.
                if (task.E.a is ImageCapture) {
                    bitmap.cancel(true)
                }
            }
            else -> {
                // Any other kind, negative ones included, turns a decode request into a scan
                // result: the holder's target is the ScanSession, and the request carries the
                // ScanResult2 and the frame.
                val destination = target as MultiTypeHolder
                val request = argument as DecodeRequest
                val metadata = request.a as ScanResult2
                val session = destination.target as ScanSession
                val activity = session.a
                // An image path is produced only when session.d is set; otherwise the image extra
                // is left out.
                val backgroundImagePath = if (session.d) {
                    val result = request.b as FrameResult
                    val point2 = result.a as LuminanceSource
                    val orientation = result.c
                    // The luminance source's bytes are wrapped using the format in result.b, width
                    // b, height c and default strides, then the whole frame is compressed to JPEG
                    // at quality 90.
                    val image = YuvImage(
                        point2.a,
                        result.b,
                        point2.b,
                        point2.c,
                        null
                    )
                    val rectangle = Rect(0, 0, point2.b, point2.c)
                    val output = ByteArrayOutputStream()
                    image.compressToJpeg(rectangle, 90, output)
                    val imageBytes = output.toByteArray()
                    val options = BitmapFactory.Options()
                    // inSampleSize 2 halves each side on decode, so a 640x480 frame becomes about
                    // 320x240, a quarter of the pixels.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, options)
                    // Rotation is applied only for a nonzero orientation; for example, 90 turns
                    // the 320x240 bitmap into 240x320.
                    if (orientation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(orientation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // The file is written to the activity cache directory at quality 100. An
                        // IOException is logged and gives a null path, so the result is still
                        // delivered without the image.
                        val file = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val stream = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                        stream.close()
                        file.absolutePath
                    } catch (exception: IOException) {
                        Log.w("j", "Unable to create temporary file and store bitmap! $exception")
                        null
                    }
                } else {
                    null
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", metadata.a)
                intent.putExtra("SCAN_RESULT_FORMAT", metadata.d.toString())
                val rawBytes = metadata.b
                // Raw bytes are attached only when present and nonempty.
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadataMap = metadata.e
                if (metadataMap != null) {
                    // Each metadata entry is copied only when present, so a missing key leaves its
                    // extra unset instead of storing null.
                    if (metadataMap.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadataMap[ResultMetadataType.UPC_EAN_EXTENSION]!!.toString())
                    }
                    val orientation = metadataMap[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val errorCorrectionLevel = metadataMap[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                    }
                    val byteSegments = metadataMap[ResultMetadataType.BYTE_SEGMENTS] as Iterable<*>?
                    if (byteSegments != null) {
                        // Segments become numbered extras from 0 in iteration order; for example,
                        // two segments give SCAN_RESULT_BYTE_SEGMENTS_0 and
                        // SCAN_RESULT_BYTE_SEGMENTS_1.
                        var index = 0
                        for (segment in byteSegments as Iterable<ByteArray>) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment)
                            index += 1
                        }
                    }
                }
                if (backgroundImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", backgroundImagePath)
                }
                // -1 is Activity.RESULT_OK, and the result intent is set before session.a is
                // called.
                activity.setResult(-1, intent)
                session.a()
            }
        }
    }
}
