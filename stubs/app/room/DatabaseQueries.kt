// Shim: shrunk name of Room's dbQuery(db, query, false, null).
package app.room

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.room.util.query as dbQuery

object DatabaseQueries {
    @JvmStatic fun query(db: RoomDatabase, query: SupportSQLiteQuery): Cursor = dbQuery(db, query, false, null)
}
