// Stand-in: CameraX's CameraXExecutors.directExecutor()-style default executor (CameraX is not served).
package executors

import java.util.concurrent.Executor

object ExecutorProvider {
    @JvmStatic fun defaultExecutor(): Executor = Executor { it.run() }
}
