// Stand-in (CameraX is not served): a surface that is handed out later, through its future.
package androidx.camera.core.impl

import android.view.Surface
import com.google.common.util.concurrent.ListenableFuture

abstract class DeferrableSurface {
    abstract val surface: ListenableFuture<Surface>
}
