// Shim: shrunk name of Room's RoomSQLiteQuery.acquire (argument count first).
package app.database

import androidx.room.RoomSQLiteQuery

object SqlQuery {
    @JvmStatic fun acquire(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
