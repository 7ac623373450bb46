// Shim: shrunk, merged class e0.d_2; N is Room's DBUtil.query(db, query, false, null).
package e0

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

object d_2 {
    @JvmStatic fun N(db: RoomDatabase, statement: SupportSQLiteQuery): Cursor = query(db, statement, false, null)
}
