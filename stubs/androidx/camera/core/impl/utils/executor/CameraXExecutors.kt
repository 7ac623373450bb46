// Stand-in (CameraX is not served): CameraX's executors, handing on to Guava's.
package androidx.camera.core.impl.utils.executor

import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.Executor

object CameraXExecutors {
    @JvmStatic fun directExecutor(): Executor = MoreExecutors.directExecutor()
}
