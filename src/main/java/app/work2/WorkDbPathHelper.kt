/*
 * Supplies a prefixed log tag and the "-journal", "-shm" and "-wal" suffixes of SQLite's side
 * files.
 */
package app.work2

import app.work.Logger2

class WorkDbPathHelper {
    companion object {
        fun TAG(): String {
            return Logger2.tagWithPrefix("WrkDbPathHelper")
        }

        fun suffixes(): Array<String?> {
            return arrayOf("-journal", "-shm", "-wal")
        }
    }
}
