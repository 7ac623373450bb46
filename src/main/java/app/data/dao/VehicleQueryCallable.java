/*
 * Reads vehicle rows from the owner's database through a prepared Room query and turns them into
 * VehicleEntity objects, and the variant picks the shape of the result. Variant 0 and every value
 * outside 0 to 4 return a list with one VehicleEntity per row. Variants 1, 3 and 4 return the
 * first row's VehicleEntity or null, and variant 2 returns the first column of the first row as an
 * Integer or null. Each branch opens a cursor, reads it, then closes it in a finally block.
 * Variants 0 to 4 also release the query after one call; for variant 5, finalize releases it when
 * the object is collected.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import shared.StringResources;

import ui.AppUtils;

public final class VehicleQueryCallable implements Callable {
    /**
     * Fixed at construction. Only 0 to 4 have their own branches in call, and only 5 is treated
     * specially in finalize.
     */
    public final int variant;
    public final VehicleLocalDataSource_Impl owner;
    /**
     * Carries the SQL and its bound arguments. Calling release hands it back to Room's shared pool
     * of query objects, where it can be reused for another query.
     */
    public final RoomSQLiteQuery query;

    public VehicleQueryCallable(VehicleLocalDataSource_Impl vehicleLocalDataSource, RoomSQLiteQuery roomStatement, int i) {
        this.variant = i;
        this.owner = vehicleLocalDataSource;
        this.query = roomStatement;
    }

    /**
     * Returns Object so that one callable can yield a list, a single entity, an Integer or null,
     * depending on variant.
     */
    @Override
    public final Object call() {
        VehicleEntity vehicleEntity;
        NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl;
        Cursor cursor;
        // Stays null unless variant 3 or 4 finds a row, which gives those branches their null
        // result on an empty cursor.
        VehicleEntity vehicleEntity2 = null;
        switch (this.variant) {
            case 0:
                nordeDexLocalDatabase_Impl = (NordeDexLocalDatabase_Impl) this.owner.database;
                // The cursor is opened before the try, so the finally below only ever closes a
                // cursor that exists.
                Cursor cursorQueryCursor = StringResources.queryCursor(nordeDexLocalDatabase_Impl, this.query);
                try {
                    // Column indexes are looked up by name once, before any row is read. Each row
                    // is then read by position, and the result does not depend on the column order
                    // in the SELECT.
                    int columnIndexOrThrow = AppUtils.getColumnIndexOrThrow("id", cursorQueryCursor);
                    int columnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow("userId", cursorQueryCursor);
                    int columnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow("plateKey", cursorQueryCursor);
                    int columnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow("vinKey", cursorQueryCursor);
                    int columnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow("isArchived", cursorQueryCursor);
                    int columnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow("isActive", cursorQueryCursor);
                    int columnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow("updatedAt", cursorQueryCursor);
                    int columnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow("documentJson", cursorQueryCursor);
                    // Sized to the row count up front. An empty result gives an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursorQueryCursor.getCount());
                    // The cursor starts before the first row, so the loop visits each row exactly
                    // once. For example, 3 rows give a list of 3 entities in cursor order.
                    while (cursorQueryCursor.moveToNext()) {
                        // Text columns map SQL NULL to null. isArchived and isActive are not
                        // null-checked, and any nonzero integer (e.g. 2) reads as true.
                        arrayList.add(new VehicleEntity(cursorQueryCursor.isNull(columnIndexOrThrow) ? null : cursorQueryCursor.getString(columnIndexOrThrow), cursorQueryCursor.isNull(columnIndexOrThrow2) ? null : cursorQueryCursor.getString(columnIndexOrThrow2), cursorQueryCursor.isNull(columnIndexOrThrow3) ? null : cursorQueryCursor.getString(columnIndexOrThrow3), cursorQueryCursor.isNull(columnIndexOrThrow4) ? null : cursorQueryCursor.getString(columnIndexOrThrow4), cursorQueryCursor.getInt(columnIndexOrThrow5) != 0, cursorQueryCursor.getInt(columnIndexOrThrow6) != 0, cursorQueryCursor.getLong(columnIndexOrThrow7), cursorQueryCursor.isNull(columnIndexOrThrow8) ? null : cursorQueryCursor.getString(columnIndexOrThrow8)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed before the query is released, both on a normal return
                    // and when reading throws.
                    cursorQueryCursor.close();
                    this.query.release();
                }
            case 1:
                Cursor cursorQueryCursor2 = StringResources.queryCursor((NordeDexLocalDatabase_Impl) this.owner.database, this.query);
                try {
                    int columnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow("id", cursorQueryCursor2);
                    int columnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow("userId", cursorQueryCursor2);
                    int columnIndexOrThrow11 = AppUtils.getColumnIndexOrThrow("plateKey", cursorQueryCursor2);
                    int columnIndexOrThrow12 = AppUtils.getColumnIndexOrThrow("vinKey", cursorQueryCursor2);
                    int columnIndexOrThrow13 = AppUtils.getColumnIndexOrThrow("isArchived", cursorQueryCursor2);
                    int columnIndexOrThrow14 = AppUtils.getColumnIndexOrThrow("isActive", cursorQueryCursor2);
                    int columnIndexOrThrow15 = AppUtils.getColumnIndexOrThrow("updatedAt", cursorQueryCursor2);
                    int columnIndexOrThrow16 = AppUtils.getColumnIndexOrThrow("documentJson", cursorQueryCursor2);
                    // Only the first row is read. Any further rows are ignored, and having no row
                    // gives null.
                    if (cursorQueryCursor2.moveToFirst()) {
                        String id = cursorQueryCursor2.isNull(columnIndexOrThrow9) ? null : cursorQueryCursor2.getString(columnIndexOrThrow9);
                        String userId = cursorQueryCursor2.isNull(columnIndexOrThrow10) ? null : cursorQueryCursor2.getString(columnIndexOrThrow10);
                        String plateKey = cursorQueryCursor2.isNull(columnIndexOrThrow11) ? null : cursorQueryCursor2.getString(columnIndexOrThrow11);
                        String vinKey = cursorQueryCursor2.isNull(columnIndexOrThrow12) ? null : cursorQueryCursor2.getString(columnIndexOrThrow12);
                        boolean archived = cursorQueryCursor2.getInt(columnIndexOrThrow13) != 0;
                        boolean z = cursorQueryCursor2.getInt(columnIndexOrThrow14) != 0;
                        long j = cursorQueryCursor2.getLong(columnIndexOrThrow15);
                        vehicleEntity = new VehicleEntity(id, userId, plateKey, vinKey, archived, z, j, cursorQueryCursor2.isNull(columnIndexOrThrow16) ? null : cursorQueryCursor2.getString(columnIndexOrThrow16));
                    } else {
                        vehicleEntity = null;
                    }
                    return vehicleEntity;
                } finally {
                    cursorQueryCursor2.close();
                    this.query.release();
                }
            case 2:
                NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl4 = (NordeDexLocalDatabase_Impl) this.owner.database;
                Cursor cursorQueryCursor3 = StringResources.queryCursor(nordeDexLocalDatabase_Impl4, this.query);
                try {
                    // Reads column 0 of the first row by position, with no name lookup. For
                    // example, a first row holding 7 returns Integer 7; no rows, or SQL NULL in
                    // that column, returns null.
                    return cursorQueryCursor3.moveToFirst() && !cursorQueryCursor3.isNull(0) ? Integer.valueOf(cursorQueryCursor3.getInt(0)) : null;
                } finally {
                    cursorQueryCursor3.close();
                    this.query.release();
                }
            // Same column mapping and first-row rule as variant 1, with vehicleEntity2 supplying
            // the null when the cursor is empty.
            case 3:
                nordeDexLocalDatabase_Impl = (NordeDexLocalDatabase_Impl) this.owner.database;
                Cursor cursorQueryCursor4 = StringResources.queryCursor(nordeDexLocalDatabase_Impl, this.query);
                try {
                    int columnIndexOrThrow17 = AppUtils.getColumnIndexOrThrow("id", cursorQueryCursor4);
                    int columnIndexOrThrow18 = AppUtils.getColumnIndexOrThrow("userId", cursorQueryCursor4);
                    int columnIndexOrThrow19 = AppUtils.getColumnIndexOrThrow("plateKey", cursorQueryCursor4);
                    int columnIndexOrThrow20 = AppUtils.getColumnIndexOrThrow("vinKey", cursorQueryCursor4);
                    int columnIndexOrThrow21 = AppUtils.getColumnIndexOrThrow("isArchived", cursorQueryCursor4);
                    int columnIndexOrThrow22 = AppUtils.getColumnIndexOrThrow("isActive", cursorQueryCursor4);
                    int columnIndexOrThrow23 = AppUtils.getColumnIndexOrThrow("updatedAt", cursorQueryCursor4);
                    int columnIndexOrThrow24 = AppUtils.getColumnIndexOrThrow("documentJson", cursorQueryCursor4);
                    if (cursorQueryCursor4.moveToFirst()) {
                        String id = cursorQueryCursor4.isNull(columnIndexOrThrow17) ? null : cursorQueryCursor4.getString(columnIndexOrThrow17);
                        String userId = cursorQueryCursor4.isNull(columnIndexOrThrow18) ? null : cursorQueryCursor4.getString(columnIndexOrThrow18);
                        String plateKey = cursorQueryCursor4.isNull(columnIndexOrThrow19) ? null : cursorQueryCursor4.getString(columnIndexOrThrow19);
                        String vinKey = cursorQueryCursor4.isNull(columnIndexOrThrow20) ? null : cursorQueryCursor4.getString(columnIndexOrThrow20);
                        boolean z2 = cursorQueryCursor4.getInt(columnIndexOrThrow21) != 0;
                        boolean z3 = cursorQueryCursor4.getInt(columnIndexOrThrow22) != 0;
                        long j2 = cursorQueryCursor4.getLong(columnIndexOrThrow23);
                        vehicleEntity2 = new VehicleEntity(id, userId, plateKey, vinKey, z2, z3, j2, cursorQueryCursor4.isNull(columnIndexOrThrow24) ? null : cursorQueryCursor4.getString(columnIndexOrThrow24));
                    }
                    return vehicleEntity2;
                } finally {
                    cursorQueryCursor4.close();
                    this.query.release();
                }
            // Gives the same result as variant 3.
            case 4:
                nordeDexLocalDatabase_Impl = (NordeDexLocalDatabase_Impl) this.owner.database;
                Cursor cursorQueryCursor5 = StringResources.queryCursor(nordeDexLocalDatabase_Impl, this.query);
                try {
                    int columnIndexOrThrow25 = AppUtils.getColumnIndexOrThrow("id", cursorQueryCursor5);
                    int columnIndexOrThrow26 = AppUtils.getColumnIndexOrThrow("userId", cursorQueryCursor5);
                    int columnIndexOrThrow27 = AppUtils.getColumnIndexOrThrow("plateKey", cursorQueryCursor5);
                    int columnIndexOrThrow28 = AppUtils.getColumnIndexOrThrow("vinKey", cursorQueryCursor5);
                    int columnIndexOrThrow29 = AppUtils.getColumnIndexOrThrow("isArchived", cursorQueryCursor5);
                    int columnIndexOrThrow30 = AppUtils.getColumnIndexOrThrow("isActive", cursorQueryCursor5);
                    int columnIndexOrThrow31 = AppUtils.getColumnIndexOrThrow("updatedAt", cursorQueryCursor5);
                    int columnIndexOrThrow32 = AppUtils.getColumnIndexOrThrow("documentJson", cursorQueryCursor5);
                    if (cursorQueryCursor5.moveToFirst()) {
                        String id2 = cursorQueryCursor5.isNull(columnIndexOrThrow25) ? null : cursorQueryCursor5.getString(columnIndexOrThrow25);
                        String userId2 = cursorQueryCursor5.isNull(columnIndexOrThrow26) ? null : cursorQueryCursor5.getString(columnIndexOrThrow26);
                        String plateKey2 = cursorQueryCursor5.isNull(columnIndexOrThrow27) ? null : cursorQueryCursor5.getString(columnIndexOrThrow27);
                        String vinKey2 = cursorQueryCursor5.isNull(columnIndexOrThrow28) ? null : cursorQueryCursor5.getString(columnIndexOrThrow28);
                        boolean archived = cursorQueryCursor5.getInt(columnIndexOrThrow29) != 0;
                        boolean z4 = cursorQueryCursor5.getInt(columnIndexOrThrow30) != 0;
                        long j3 = cursorQueryCursor5.getLong(columnIndexOrThrow31);
                        vehicleEntity2 = new VehicleEntity(id2, userId2, plateKey2, vinKey2, archived, z4, j3, cursorQueryCursor5.isNull(columnIndexOrThrow32) ? null : cursorQueryCursor5.getString(columnIndexOrThrow32));
                    }
                    return vehicleEntity2;
                } finally {
                    cursorQueryCursor5.close();
                    this.query.release();
                }
            // Reached for 5 and every other value outside 0 to 4, and builds the same list as
            // variant 0.
            default:
                nordeDexLocalDatabase_Impl = (NordeDexLocalDatabase_Impl) this.owner.database;
                cursor = StringResources.queryCursor(nordeDexLocalDatabase_Impl, this.query);
                try {
                    int columnIndexOrThrow33 = AppUtils.getColumnIndexOrThrow("id", cursor);
                    int columnIndexOrThrow34 = AppUtils.getColumnIndexOrThrow("userId", cursor);
                    int columnIndexOrThrow35 = AppUtils.getColumnIndexOrThrow("plateKey", cursor);
                    int columnIndexOrThrow36 = AppUtils.getColumnIndexOrThrow("vinKey", cursor);
                    int columnIndexOrThrow37 = AppUtils.getColumnIndexOrThrow("isArchived", cursor);
                    int columnIndexOrThrow38 = AppUtils.getColumnIndexOrThrow("isActive", cursor);
                    int columnIndexOrThrow39 = AppUtils.getColumnIndexOrThrow("updatedAt", cursor);
                    int columnIndexOrThrow40 = AppUtils.getColumnIndexOrThrow("documentJson", cursor);
                    ArrayList arrayList2 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList2.add(new VehicleEntity(cursor.isNull(columnIndexOrThrow33) ? null : cursor.getString(columnIndexOrThrow33), cursor.isNull(columnIndexOrThrow34) ? null : cursor.getString(columnIndexOrThrow34), cursor.isNull(columnIndexOrThrow35) ? null : cursor.getString(columnIndexOrThrow35), cursor.isNull(columnIndexOrThrow36) ? null : cursor.getString(columnIndexOrThrow36), cursor.getInt(columnIndexOrThrow37) != 0, cursor.getInt(columnIndexOrThrow38) != 0, cursor.getLong(columnIndexOrThrow39), cursor.isNull(columnIndexOrThrow40) ? null : cursor.getString(columnIndexOrThrow40)));
                    }
                    return arrayList2;
                } finally {
                    // The query is kept for repeated calls; finalize() releases it.
                    cursor.close();
                }
        }
    }

    /**
     * Runs only when the garbage collector gets to the object, so the time of release is not
     * fixed. Only variant 5 releases the query here.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.variant) {
            case 5:
                this.query.release();
                return;
            default:
                // Every variant other than 5 does nothing here beyond Object's own finalize.
                super.finalize();
                return;
        }
    }
}
