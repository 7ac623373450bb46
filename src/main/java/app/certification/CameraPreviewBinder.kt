/*
 * Binds the back camera to a lifecycle with a preview surface and an ML Kit QR-only scanner, and
 * hands one decoded raw value to the listener on the main thread. bind() returns at once unless
 * consent is granted. Each call builds a new preview, scanner and analyzer, unbinds everything,
 * closes the previous call's scanner and binds the new use cases. The shared completed flag gates
 * delivery: once it is true, later decode results are dropped.
 */
package app.certification

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import app.permission.PermissionState
import com.google.accompanist.permissions.isGranted
import android.util.Log
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

@OptIn(ExperimentalPermissionsApi::class)
class CameraPreviewBinder(
    private val consent: PermissionState,
    private val context: Context,
    private val executor: ExecutorService,
    private val previewView: PreviewView,
    private val completed: AtomicBoolean,
    private val listener: ScopeListener,
    private val lifecycleOwner: LifecycleOwner,
) {
    /**
     * Scanner created by the latest bind, kept so the next bind can close it.
     */
    private var lastScanner: BarcodeScanner? = null

    @androidx.annotation.OptIn(ExperimentalGetImage::class)
    fun bind() {
        if (!consent.status.isGranted) return
        val mainExecutor = ContextCompat.getMainExecutor(context)
        // get() blocks the calling thread until the provider future completes.
        val cameraProvider = ProcessCameraProvider.getInstance(context).get()
        val preview = Preview.Builder().build().apply {
            setSurfaceProvider(previewView.surfaceProvider)
        }
        val scanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        )
        // KEEP_ONLY_LATEST drops frames that arrive while one is still being analyzed, so the
        // scanner works on the newest frame instead of a backlog.
        val analyzer = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        analyzer.setAnalyzer(executor) { imageProxy ->
            val image = imageProxy.image
            // Every path must close the proxy, or CameraX stops delivering frames; a proxy without
            // a media image is closed here.
            if (image == null) {
                imageProxy.close()
                return@setAnalyzer
            }
            val input = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)
            // The proxy stays open until ML Kit finishes, then either listener closes it.
            scanner.process(input)
                .addOnSuccessListener { barcodes ->
                    imageProxy.close()
                    // This early check skips frames after delivery; the compareAndSet below still
                    // settles two successes that arrive before the flag flips.
                    if (completed.get()) return@addOnSuccessListener
                    // Only the first barcode is read; no barcode or a null rawValue leaves the
                    // flag untouched, so scanning continues.
                    val value = barcodes.firstOrNull()?.rawValue ?: return@addOnSuccessListener
                    // Un seul scan est transmis, sur le thread principal.
                    if (completed.compareAndSet(false, true)) {
                        mainExecutor.execute { listener.invoke(value) }
                    }
                }
                .addOnFailureListener {
                    imageProxy.close()
                }
        }
        // Binding failures are logged and swallowed, so bind never throws from here.
        runCatching {
            // unbindAll clears every use case bound through the process-wide provider, not only
            // this binder's.
            cameraProvider.unbindAll()
            // The previous scanner is closed only once its analyzer is unbound.
            lastScanner?.close()
            lastScanner = scanner
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                analyzer
            )
        }.onFailure { error ->
            Log.e("CameraPreviewBinder", "Binding the back camera failed", error)
        }
    }
}
