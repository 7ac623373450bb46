// Shim: shrunk name of the SQLite connection a migration runs on (Room 2.7's SQLiteConnection);
// here it wraps androidx.sqlite's SupportSQLiteDatabase, and k(sql) is execSQL.
package f6;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class c_2 {
    public final SupportSQLiteDatabase database;

    public c_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /** execSQL(sql) */
    public void k(String sql) {
        database.execSQL(sql);
    }
}
