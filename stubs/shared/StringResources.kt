// Shim: shrunk name shared.StringResources; queryCursor is Room's DBUtil.query(db, query, false, null).
package shared

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

object StringResources {
    @JvmStatic fun queryCursor(db: RoomDatabase, statement: SupportSQLiteQuery): Cursor = query(db, statement, false, null)
}
