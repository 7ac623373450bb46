// Shim: shrunk name of androidx.sqlite's SupportSQLiteOpenHelper, the type Room's delegating open helpers
// (app.background.DataSourceProvider and its two bases) hand out and implement.
package e6;

public interface c_2 extends androidx.sqlite.db.SupportSQLiteOpenHelper {
}
