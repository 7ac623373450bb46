// Stand-in (CameraX is not served): the camera preview view, an empty frame here; implementationMode
// says whether the preview would draw into a SurfaceView (PERFORMANCE) or a TextureView (COMPATIBLE).
package androidx.camera.view

import android.content.Context
import android.widget.FrameLayout

class PreviewView(context: Context) : FrameLayout(context) {
    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }

    /** Where a preview would draw; nothing is drawn here. */
    interface SurfaceProvider

    var implementationMode: ImplementationMode = ImplementationMode.PERFORMANCE

    val surfaceProvider: SurfaceProvider = object : SurfaceProvider {}
}
