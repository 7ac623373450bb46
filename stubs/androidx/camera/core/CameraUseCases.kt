// Stand-in (CameraX is not served; the camera is a device): the use cases the certificate scanner binds.
// A frame here is the image file the run names (system property nordedex.camera.image), handed to each
// analyzer once when ProcessCameraProvider binds it; with no file set the camera gives no frame.
package androidx.camera.core

import androidx.camera.view.PreviewView
import java.io.File
import java.util.concurrent.Executor

@RequiresOptIn
annotation class ExperimentalGetImage

class CameraSelector private constructor() {
    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

abstract class UseCase

class Preview private constructor() : UseCase() {
    var surfaceProvider: PreviewView.SurfaceProvider? = null
        private set

    fun setSurfaceProvider(provider: PreviewView.SurfaceProvider?) {
        surfaceProvider = provider
    }

    class Builder {
        fun build() = Preview()
    }
}

class ImageInfo(val rotationDegrees: Int)

/** One camera frame: the image file, read by the barcode scanner. */
class ImageProxy(val image: File?, val imageInfo: ImageInfo) {
    fun close() {}
}

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    /** The camera hands [frame] to the analyzer on its executor. */
    fun deliver(frame: File) {
        val target = analyzer ?: return
        executor?.execute { target.analyze(ImageProxy(frame, ImageInfo(0))) }
    }

    class Builder {
        fun setBackpressureStrategy(strategy: Int) = this
        fun build() = ImageAnalysis()
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}
