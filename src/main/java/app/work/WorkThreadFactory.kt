/*
 * Creates threads named from a prefix chosen by daemon plus a per-factory counter, so successive
 * daemon-mode threads are WM.task-1, WM.task-2.
 */
package app.work

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkThreadFactory(val daemon: Boolean) : ThreadFactory {
    val threadCounter: AtomicInteger = AtomicInteger(0)
    override fun newThread(runnable: Runnable): Thread {
        val prefix: String = if (daemon) "WM.task-" else "androidx.work-"
        val name: String = StringBuilder(prefix).append(threadCounter.incrementAndGet()).toString()
        return Thread(runnable, name)
    }
}
