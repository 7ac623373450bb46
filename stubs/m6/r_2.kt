// Shim: shrunk name m6.r_2, WorkManager's Logger: d() the logger in use, a(tag, message) its debug line.
package m6

import androidx.work.Logger

class r_2(private val logger: Logger) {
    fun a(tag: String, message: String) = logger.debug(tag, message)

    companion object {
        @JvmStatic
        fun d(): r_2 = r_2(Logger.get())
    }
}
