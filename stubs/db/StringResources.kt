// Shim: shrunk name db.StringResources; query is Room's DBUtil.query(db, query, false, null).
package db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

object StringResources {
    @JvmStatic fun query(db: RoomDatabase, statement: SupportSQLiteQuery): Cursor = query(db, statement, false, null)
}
