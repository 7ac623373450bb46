/*
 * Runs one stored Room statement on the database held by an InterventionDaoHolder and turns the
 * resulting Cursor rows into InterventionReportEntity objects. The constructor fixes the statement
 * and a queryType, and call picks one of three branches from queryType. Each branch looks up the
 * fourteen column indexes once, then reads each row field by field into the entity constructor in
 * the same column order. Every branch closes the Cursor and releases the statement in a finally
 * block, so the statement held by an instance is given back after its first call.
 */
package app.data.dao;

import android.database.Cursor;
import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the given statement against this.dao.database and maps each row to an InterventionReportEntity.
 * queryType picks the result shape.
 */
public final class CursorQueryCallable implements Callable {
    /**
     * Branch selector read by call: 1 returns one entity or null, and 0 or any other value returns
     * a list; the value is never checked, so 7 or -1 land in the default list branch.
     */
    public final int queryType;
    /**
     * Source of the database; call casts its database field to NordeDexLocalDatabase_Impl, which
     * throws ClassCastException if it holds another type.
     */
    public final InterventionDaoHolder dao;
    /**
     * Query run by call and then released in its finally block, so the instance owns it from
     * construction until the first call ends.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    /**
     * Stores the three arguments without checks; a null holder or statement only fails later,
     * inside call.
     */
    public CursorQueryCallable(InterventionDaoHolder interventionDaoHolder, androidx.room.RoomSQLiteQuery roomStatement, int i2) {
        this.queryType = i2;
        this.dao = interventionDaoHolder;
        this.statement = roomStatement;
    }

    // Type 1 reads a single report (or null); the other types read every row.
    @Override
    public final Object call() {
        // Case 0 and default share the same row mapping, so changing the column list or the entity
        // arguments means editing both.
        switch (this.queryType) {
            case 0:
                NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl = (NordeDexLocalDatabase_Impl) this.dao.database;
                androidx.room.RoomSQLiteQuery roomStatement = this.statement;
                // The Cursor is opened before the try, so the finally below covers only failures
                // that happen after a Cursor exists.
                Cursor cursorQueryCursor = e0.d_2.N(nordeDexLocalDatabase_Impl, roomStatement);
                try {
                    // Indexes are fetched once per call and reused for every row; the int returned
                    // for each column name is what the getters below read, in the order the entity
                    // constructor expects.
                    int columnIndexOrThrow = di.a_2.r("interventionId", cursorQueryCursor);
                    int columnIndexOrThrow2 = di.a_2.r("vehicleId", cursorQueryCursor);
                    int columnIndexOrThrow3 = di.a_2.r("pdfPath", cursorQueryCursor);
                    int columnIndexOrThrow4 = di.a_2.r("expiresAt", cursorQueryCursor);
                    int columnIndexOrThrow5 = di.a_2.r("receivedAt", cursorQueryCursor);
                    int columnIndexOrThrow6 = di.a_2.r("technicianName", cursorQueryCursor);
                    int columnIndexOrThrow7 = di.a_2.r("repairsJson", cursorQueryCursor);
                    int columnIndexOrThrow8 = di.a_2.r("recommendations", cursorQueryCursor);
                    int columnIndexOrThrow9 = di.a_2.r("totalCost", cursorQueryCursor);
                    int columnIndexOrThrow10 = di.a_2.r("mileageKm", cursorQueryCursor);
                    int columnIndexOrThrow11 = di.a_2.r("vin", cursorQueryCursor);
                    int columnIndexOrThrow12 = di.a_2.r("plate", cursorQueryCursor);
                    int columnIndexOrThrow13 = di.a_2.r("source", cursorQueryCursor);
                    int columnIndexOrThrow14 = di.a_2.r("date", cursorQueryCursor);
                    // Presized to the row count so adding rows does not grow the backing array; an
                    // empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursorQueryCursor.getCount());
                    // moveToNext starts before the first row, so each row is visited exactly once
                    // and a zero-row Cursor skips the loop.
                    while (cursorQueryCursor.moveToNext()) {
                        // Text columns check isNull first and pass Java null for SQL NULL.
                        String string = cursorQueryCursor.isNull(columnIndexOrThrow) ? null : cursorQueryCursor.getString(columnIndexOrThrow);
                        String string2 = cursorQueryCursor.isNull(columnIndexOrThrow2) ? null : cursorQueryCursor.getString(columnIndexOrThrow2);
                        String string3 = cursorQueryCursor.isNull(columnIndexOrThrow3) ? null : cursorQueryCursor.getString(columnIndexOrThrow3);
                        // Argument order must match the column lookups above: expiresAt and
                        // receivedAt are read with getLong and totalCost with getInt without a
                        // null check, while mileageKm becomes a boxed Integer, so a row with
                        // mileageKm 52000 passes Integer 52000 and one with NULL passes null.
                        arrayList.add(new InterventionReportEntity(string, string2, string3, cursorQueryCursor.getLong(columnIndexOrThrow4), cursorQueryCursor.getLong(columnIndexOrThrow5), cursorQueryCursor.isNull(columnIndexOrThrow6) ? null : cursorQueryCursor.getString(columnIndexOrThrow6), cursorQueryCursor.isNull(columnIndexOrThrow7) ? null : cursorQueryCursor.getString(columnIndexOrThrow7), cursorQueryCursor.isNull(columnIndexOrThrow8) ? null : cursorQueryCursor.getString(columnIndexOrThrow8), cursorQueryCursor.getInt(columnIndexOrThrow9), cursorQueryCursor.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(cursorQueryCursor.getInt(columnIndexOrThrow10)), cursorQueryCursor.isNull(columnIndexOrThrow11) ? null : cursorQueryCursor.getString(columnIndexOrThrow11), cursorQueryCursor.isNull(columnIndexOrThrow12) ? null : cursorQueryCursor.getString(columnIndexOrThrow12), cursorQueryCursor.isNull(columnIndexOrThrow13) ? null : cursorQueryCursor.getString(columnIndexOrThrow13), cursorQueryCursor.isNull(columnIndexOrThrow14) ? null : cursorQueryCursor.getString(columnIndexOrThrow14)));
                    }
                    return arrayList;
                } finally {
                    // Closing the Cursor and then releasing the statement runs on success, on the
                    // return and when mapping throws.
                    cursorQueryCursor.close();
                    // Release follows close so the Cursor is finished with before the statement is
                    // given back.
                    roomStatement.release();
                }
            case 1:
                NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl2 = (NordeDexLocalDatabase_Impl) this.dao.database;
                androidx.room.RoomSQLiteQuery roomStatement2 = this.statement;
                Cursor cursorQueryCursor2 = e0.d_2.N(nordeDexLocalDatabase_Impl2, roomStatement2);
                try {
                    int columnIndexOrThrow15 = di.a_2.r("interventionId", cursorQueryCursor2);
                    int columnIndexOrThrow16 = di.a_2.r("vehicleId", cursorQueryCursor2);
                    int columnIndexOrThrow17 = di.a_2.r("pdfPath", cursorQueryCursor2);
                    int columnIndexOrThrow18 = di.a_2.r("expiresAt", cursorQueryCursor2);
                    int columnIndexOrThrow19 = di.a_2.r("receivedAt", cursorQueryCursor2);
                    int columnIndexOrThrow20 = di.a_2.r("technicianName", cursorQueryCursor2);
                    int columnIndexOrThrow21 = di.a_2.r("repairsJson", cursorQueryCursor2);
                    int columnIndexOrThrow22 = di.a_2.r("recommendations", cursorQueryCursor2);
                    int columnIndexOrThrow23 = di.a_2.r("totalCost", cursorQueryCursor2);
                    int columnIndexOrThrow24 = di.a_2.r("mileageKm", cursorQueryCursor2);
                    int columnIndexOrThrow25 = di.a_2.r("vin", cursorQueryCursor2);
                    int columnIndexOrThrow26 = di.a_2.r("plate", cursorQueryCursor2);
                    int columnIndexOrThrow27 = di.a_2.r("source", cursorQueryCursor2);
                    int columnIndexOrThrow28 = di.a_2.r("date", cursorQueryCursor2);
                    Object obj;
                    // moveToFirst reads only the first row; with 3 matching rows the other 2 are
                    // ignored, and with none the branch returns null.
                    if (cursorQueryCursor2.moveToFirst()) {
                        String string4 = cursorQueryCursor2.isNull(columnIndexOrThrow15) ? null : cursorQueryCursor2.getString(columnIndexOrThrow15);
                        String string5 = cursorQueryCursor2.isNull(columnIndexOrThrow16) ? null : cursorQueryCursor2.getString(columnIndexOrThrow16);
                        String string6 = cursorQueryCursor2.isNull(columnIndexOrThrow17) ? null : cursorQueryCursor2.getString(columnIndexOrThrow17);
                        // Same primitive reads as in the list branches: these two longs and the
                        // int below take no isNull check.
                        long j = cursorQueryCursor2.getLong(columnIndexOrThrow18);
                        long j2 = cursorQueryCursor2.getLong(columnIndexOrThrow19);
                        String string7 = cursorQueryCursor2.isNull(columnIndexOrThrow20) ? null : cursorQueryCursor2.getString(columnIndexOrThrow20);
                        String string8 = cursorQueryCursor2.isNull(columnIndexOrThrow21) ? null : cursorQueryCursor2.getString(columnIndexOrThrow21);
                        String string9 = cursorQueryCursor2.isNull(columnIndexOrThrow22) ? null : cursorQueryCursor2.getString(columnIndexOrThrow22);
                        int i2 = cursorQueryCursor2.getInt(columnIndexOrThrow23);
                        // mileageKm stays nullable here too, so the single-row and list results
                        // agree on its shape.
                        Integer numValueOf = cursorQueryCursor2.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(cursorQueryCursor2.getInt(columnIndexOrThrow24));
                        String string10 = cursorQueryCursor2.isNull(columnIndexOrThrow25) ? null : cursorQueryCursor2.getString(columnIndexOrThrow25);
                        String string11 = cursorQueryCursor2.isNull(columnIndexOrThrow26) ? null : cursorQueryCursor2.getString(columnIndexOrThrow26);
                        String string12 = cursorQueryCursor2.isNull(columnIndexOrThrow27) ? null : cursorQueryCursor2.getString(columnIndexOrThrow27);
                        // The last column, date, is read inline as the fourteenth constructor
                        // argument.
                        obj = new InterventionReportEntity(string4, string5, string6, j, j2, string7, string8, string9, i2, numValueOf, string10, string11, string12, cursorQueryCursor2.isNull(columnIndexOrThrow28) ? null : cursorQueryCursor2.getString(columnIndexOrThrow28));
                    } else {
                        // An empty result is reported as null rather than an empty list, unlike
                        // the other two branches.
                        obj = null;
                    }
                    return obj;
                } finally {
                    // Cleanup mirrors the list branch, covering both the null return and a mapping
                    // failure.
                    cursorQueryCursor2.close();
                    roomStatement2.release();
                }
            default:
                // Reached for queryType 2 and any other value besides 0 and 1.
                NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl3 = (NordeDexLocalDatabase_Impl) this.dao.database;
                androidx.room.RoomSQLiteQuery roomStatement3 = this.statement;
                Cursor cursorQueryCursor3 = e0.d_2.N(nordeDexLocalDatabase_Impl3, roomStatement3);
                try {
                    int columnIndexOrThrow29 = di.a_2.r("interventionId", cursorQueryCursor3);
                    int columnIndexOrThrow30 = di.a_2.r("vehicleId", cursorQueryCursor3);
                    int columnIndexOrThrow31 = di.a_2.r("pdfPath", cursorQueryCursor3);
                    int columnIndexOrThrow32 = di.a_2.r("expiresAt", cursorQueryCursor3);
                    int columnIndexOrThrow33 = di.a_2.r("receivedAt", cursorQueryCursor3);
                    int columnIndexOrThrow34 = di.a_2.r("technicianName", cursorQueryCursor3);
                    int columnIndexOrThrow35 = di.a_2.r("repairsJson", cursorQueryCursor3);
                    int columnIndexOrThrow36 = di.a_2.r("recommendations", cursorQueryCursor3);
                    int columnIndexOrThrow37 = di.a_2.r("totalCost", cursorQueryCursor3);
                    int columnIndexOrThrow38 = di.a_2.r("mileageKm", cursorQueryCursor3);
                    int columnIndexOrThrow39 = di.a_2.r("vin", cursorQueryCursor3);
                    int columnIndexOrThrow40 = di.a_2.r("plate", cursorQueryCursor3);
                    int columnIndexOrThrow41 = di.a_2.r("source", cursorQueryCursor3);
                    int columnIndexOrThrow42 = di.a_2.r("date", cursorQueryCursor3);
                    // Presized like the first list; a zero-row result still returns an empty
                    // ArrayList.
                    ArrayList arrayList2 = new ArrayList(cursorQueryCursor3.getCount());
                    while (cursorQueryCursor3.moveToNext()) {
                        String string13 = cursorQueryCursor3.isNull(columnIndexOrThrow29) ? null : cursorQueryCursor3.getString(columnIndexOrThrow29);
                        String string14 = cursorQueryCursor3.isNull(columnIndexOrThrow30) ? null : cursorQueryCursor3.getString(columnIndexOrThrow30);
                        String string15 = cursorQueryCursor3.isNull(columnIndexOrThrow31) ? null : cursorQueryCursor3.getString(columnIndexOrThrow31);
                        // Any change to the entity constructor has to be mirrored here, in the
                        // case 0 loop and in the single-row read.
                        arrayList2.add(new InterventionReportEntity(string13, string14, string15, cursorQueryCursor3.getLong(columnIndexOrThrow32), cursorQueryCursor3.getLong(columnIndexOrThrow33), cursorQueryCursor3.isNull(columnIndexOrThrow34) ? null : cursorQueryCursor3.getString(columnIndexOrThrow34), cursorQueryCursor3.isNull(columnIndexOrThrow35) ? null : cursorQueryCursor3.getString(columnIndexOrThrow35), cursorQueryCursor3.isNull(columnIndexOrThrow36) ? null : cursorQueryCursor3.getString(columnIndexOrThrow36), cursorQueryCursor3.getInt(columnIndexOrThrow37), cursorQueryCursor3.isNull(columnIndexOrThrow38) ? null : Integer.valueOf(cursorQueryCursor3.getInt(columnIndexOrThrow38)), cursorQueryCursor3.isNull(columnIndexOrThrow39) ? null : cursorQueryCursor3.getString(columnIndexOrThrow39), cursorQueryCursor3.isNull(columnIndexOrThrow40) ? null : cursorQueryCursor3.getString(columnIndexOrThrow40), cursorQueryCursor3.isNull(columnIndexOrThrow41) ? null : cursorQueryCursor3.getString(columnIndexOrThrow41), cursorQueryCursor3.isNull(columnIndexOrThrow42) ? null : cursorQueryCursor3.getString(columnIndexOrThrow42)));
                    }
                    return arrayList2;
                } finally {
                    // Same close-then-release order as the other branches, so no branch leaves the
                    // statement held.
                    cursorQueryCursor3.close();
                    roomStatement3.release();
                }
        }
    }
}
