// Stand-in: CameraX's sequential camera executor type (CameraX is not served).
package concurrency

import java.util.concurrent.Executor

interface CallbackExecutor : Executor
