// Stand-in (CameraX is not served; the camera is a device): binding use cases to a lifecycle starts the
// camera, which hands each ImageAnalysis the image file the run names (system property
// nordedex.camera.image) as its one frame; with no file set, or none on disk, no frame comes.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class ProcessCameraProvider private constructor() {
    private val bound = ArrayList<UseCase>()

    fun unbindAll() = bound.clear()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Any {
        bound.addAll(useCases)
        val frame = System.getProperty("nordedex.camera.image")?.let(::File)?.takeIf { it.isFile }
        if (frame != null) useCases.filterIsInstance<ImageAnalysis>().forEach { it.deliver(frame) }
        return this
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic fun getInstance(context: Context): Future<ProcessCameraProvider> = CompletableFuture.completedFuture(instance)
    }
}
