// Shim: shrunk name of WorkManager's TaskExecutor; executeTask is its executeOnTaskThread.
package scheduling

interface TaskRunner {
    fun executeTask(runnable: Runnable)
}
