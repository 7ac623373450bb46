// Shim: shrunk name of androidx.room.SharedSQLiteStatement, subclassed by the app's generated
// statements; a() and h() are the shrunk acquire() and release().
package app.result;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class StatementPool extends SharedSQLiteStatement {
    public StatementPool(RoomDatabase database) {
        super(database);
    }

    /** acquire() */
    public final SupportSQLiteStatement a() { return acquire(); }

    /** release(statement) */
    public final void h(SupportSQLiteStatement statement) { release(statement); }
}
