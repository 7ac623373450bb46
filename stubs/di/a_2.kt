// Shim: shrunk, merged class di.a_2; r is Room's CursorUtil.getColumnIndexOrThrow (arguments swapped).
package di

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

object a_2 {
    @JvmStatic fun r(name: String, cursor: Cursor): Int = getColumnIndexOrThrow(cursor, name)
}
