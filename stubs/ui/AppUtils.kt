// Shim: shrunk name ui.AppUtils; getColumnIndexOrThrow is Room's CursorUtil.getColumnIndexOrThrow (arguments swapped).
package ui

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

object AppUtils {
    @JvmStatic fun getColumnIndexOrThrow(name: String, cursor: Cursor): Int = getColumnIndexOrThrow(cursor, name)
}
