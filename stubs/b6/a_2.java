// Shim: shrunk name of androidx.room.migration.Migration; a(c_2) is migrate() over the wrapped database.
package b6;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(f6.c_2 connection);

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        a(new f6.c_2(database));
    }
}
