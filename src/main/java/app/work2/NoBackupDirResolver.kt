/*
 * Returns the app's no-backup files directory, which Android Auto Backup leaves out.
 */
package app.work2

import android.content.Context
import java.io.File

object NoBackupDirResolver {
    fun getNoBackupDir(context: Context): File {
        return context.noBackupFilesDir
    }
}
