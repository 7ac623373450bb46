// Shim: shrunk name of androidx.room.RoomDatabase, subclassed by the app's database. The one-letter
// members and the two hooks (createAutoMigrations, getTypeConverters) hand on to the real class.
package app.background;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.Map;

public abstract class BaseDatabase extends RoomDatabase {
    /** getAutoMigrations(Map) */
    public abstract List createAutoMigrations(Map autoMigrationSpecs);

    /** getRequiredTypeConverters() */
    public abstract Map getTypeConverters();

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return createAutoMigrations(specs);
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return getTypeConverters();
    }

    /** clearAllTables(): dropped by the shrinker, never called by the app. */
    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException("clearAllTables");
    }

    /**
     * What the processor-generated open-helper delegate does in onCreate/onOpen through
     * RoomDatabase's protected members (the delegate here is a class of its own).
     */
    public final void onCreated(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onCreate(db);
            }
        }
    }

    public final void onOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
            for (RoomDatabase.Callback callback : mCallbacks) {
                callback.onOpen(db);
            }
        }
    }

    /** assertNotMainThread() */
    public final void a() { assertNotMainThread(); }

    /** assertNotSuspendingTransaction() */
    public final void b() { assertNotSuspendingTransaction(); }

    /** beginTransaction() */
    public final void c() { beginTransaction(); }

    /** getOpenHelper() */
    public final SupportSQLiteOpenHelper g() { return getOpenHelper(); }

    /** endTransaction() */
    public final void j() { endTransaction(); }

    /** setTransactionSuccessful() */
    public final void o() { setTransactionSuccessful(); }
}
