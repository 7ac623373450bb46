/*
 * Returns, per kind, a default value or a freshly built object for callers that want one supplied
 * lazily. The state kinds and the builder kinds create a new instance on each call, so a caller
 * that needs one shared value must keep the result. Kinds with no branch, including negatives,
 * yield Unit.
 */
package app.ui

import android.os.StatFs
import androidx.compose.runtime.mutableStateOf
import app.reports.ReportDefaults
import app.status.StatusDefaults
import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path
import java.util.Arrays
import java.util.ServiceConfigurationError

/**
 * Supplies default values and lazily built instances; [kind] selects which.
 */
class DefaultValueFactory(val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> 0.6f
            1 -> c8.b_2(wi.z())
            2 -> mutableStateOf(false)
            3 -> mutableStateOf("")
            // Any throwable from the provider call is rethrown as ServiceConfigurationError with
            // the same message and cause, and the list is built only after that call succeeds.
            // Kind 5 follows the same steps.
            4 -> {
                val iterator = try {
                    Arrays.asList(c8.d_2()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                j6.i_2.a0(iterator.asSequence().toList())
            }
            5 -> {
                val iterator = try {
                    Arrays.asList(u7.b_2()).iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                j6.i_2.a0(iterator.asSequence().toList())
            }
            6 -> Unit
            7 -> 3
            8 -> {
                val fs = FileSystem.SYSTEM
                val dispatcher = Dispatchers.IO
                val defaultDispatcher = Dispatchers.Default
                val cacheDir: Path = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache"

                // 2% of the volume holding the cache, clamped to 10–250 MB.
                val maxSize: Long = try {
                    // mkdir makes sure the directory exists before StatFs reads it. Its result is
                    // ignored, so an existing directory is fine. Example: a 64 GB volume gives
                    // 1.28 GB, which is cut to 250 MB; a 256 MB volume gives 5.12 MB, which is
                    // raised to 10 MB.
                    val file = cacheDir.toFile()
                    file.mkdir()
                    val absolutePath = file.absolutePath
                    val stats = StatFs(absolutePath)
                    (0.02 * (stats.blockSizeLong * stats.blockCountLong)).toLong()
                        .coerceIn(10L * 1024 * 1024, 250L * 1024 * 1024)
                } catch (_: Exception) {
                    // If the directory cannot be made or its volume cannot be read, the cache
                    // falls back to the 10 MB floor.
                    10L * 1024 * 1024
                }

                r7.g_2(maxSize, fs, cacheDir, dispatcher)
            }
            9 -> {
                val initialValue = StatusDefaults.initialValue
                Unit
            }
            10 -> mutableStateOf(true)
            11 -> ReportDefaults.DEFAULT
            else -> Unit
        }
    }
}
