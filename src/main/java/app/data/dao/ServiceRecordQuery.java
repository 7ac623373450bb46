/*
 * Runs a prepared Room statement on the local database and maps the result either to a list of
 * MaintenanceEntity rows or to a single nullable Integer from the first column. The kind chosen at
 * construction selects the branch: 1 reads one integer, while 0 and any other value build the full
 * list. Every branch closes the cursor and releases the statement in a finally block, whether
 * mapping succeeds or throws, so each instance serves one call().
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.nordedex.congo.data.local.NordeDexLocalDatabase_Impl;

import db.StringResources;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import ui.AppUtils;

/**
 * A raw Callable: call() returns an ArrayList of MaintenanceEntity or an Integer that may be null,
 * so callers cast according to the kind they built.
 */
public final class ServiceRecordQuery implements Callable {
    // Selects which query call() runs.
    public final int kind;
    /**
     * Its primary field supplies the database each time call() runs.
     */
    public final TaskHolder dao;
    public final RoomSQLiteQuery statement;

    /**
     * Stores the inputs as given; kind values other than 0 and 1 all reach the default branch.
     */
    public ServiceRecordQuery(TaskHolder taskHolder, RoomSQLiteQuery roomStatement, int kind) {
        this.kind = kind;
        this.dao = taskHolder;
        this.statement = roomStatement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The cast assumes dao.primary is an NordeDexLocalDatabase_Impl. Any other type
                // throws ClassCastException.
                NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl = (NordeDexLocalDatabase_Impl) this.dao.primary;
                RoomSQLiteQuery roomStatement = this.statement;
                Cursor cursor = StringResources.query(nordeDexLocalDatabase_Impl, roomStatement);
                try {
                    // Seven column indices are resolved by name before the loop, so the statement
                    // may select its columns in any order.
                    int idIndex = AppUtils.getColumnIndexOrThrow("id", cursor);
                    int vehicleIdIndex = AppUtils.getColumnIndexOrThrow("vehicleId", cursor);
                    int userIdIndex = AppUtils.getColumnIndexOrThrow("userId", cursor);
                    int operationTypeIndex = AppUtils.getColumnIndexOrThrow("operationType", cursor);
                    int doneAtIndex = AppUtils.getColumnIndexOrThrow("doneAt", cursor);
                    int mileageAtServiceIndex = AppUtils.getColumnIndexOrThrow("mileageAtService", cursor);
                    int documentJsonIndex = AppUtils.getColumnIndexOrThrow("documentJson", cursor);
                    // Capacity equals the row count; an empty result yields an empty list rather
                    // than null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String vehicleId = cursor.isNull(vehicleIdIndex) ? null : cursor.getString(vehicleIdIndex);
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        String operationType = cursor.isNull(operationTypeIndex) ? null : cursor.getString(operationTypeIndex);
                        // doneAt and mileageAtService are read with getLong and getInt and no
                        // isNull check, while the string columns turn SQL NULL into a Java null.
                        long doneAt = cursor.getLong(doneAtIndex);
                        int mileageAtService = cursor.getInt(mileageAtServiceIndex);
                        String documentJson = cursor.isNull(documentJsonIndex) ? null : cursor.getString(documentJsonIndex);
                        arrayList.add(new MaintenanceEntity(id, vehicleId, userId, operationType, doneAt, mileageAtService, documentJson));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // Release follows close inside the finally block, so the statement is given up
                    // even when column lookup or row mapping throws.
                    roomStatement.release();
                }
            }
            case 1: {
                NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl2 = (NordeDexLocalDatabase_Impl) this.dao.primary;
                RoomSQLiteQuery roomStatement2 = this.statement;
                Cursor cursor2 = StringResources.query(nordeDexLocalDatabase_Impl2, roomStatement2);
                try {
                    // Reads only column 0 of the first row: a first row holding 42 yields Integer
                    // 42, while no rows or a NULL in that cell yields null. Any extra rows or
                    // columns are ignored.
                    return cursor2.moveToFirst() && !cursor2.isNull(0) ? Integer.valueOf(cursor2.getInt(0)) : null;
                } finally {
                    cursor2.close();
                    roomStatement2.release();
                }
            }
            default: {
                NordeDexLocalDatabase_Impl nordeDexLocalDatabase_Impl3 = (NordeDexLocalDatabase_Impl) this.dao.primary;
                RoomSQLiteQuery roomStatement3 = this.statement;
                Cursor cursor3 = StringResources.query(nordeDexLocalDatabase_Impl3, roomStatement3);
                try {
                    int idIndex = AppUtils.getColumnIndexOrThrow("id", cursor3);
                    int vehicleIdIndex = AppUtils.getColumnIndexOrThrow("vehicleId", cursor3);
                    int userIdIndex = AppUtils.getColumnIndexOrThrow("userId", cursor3);
                    int operationTypeIndex = AppUtils.getColumnIndexOrThrow("operationType", cursor3);
                    int doneAtIndex = AppUtils.getColumnIndexOrThrow("doneAt", cursor3);
                    int mileageAtServiceIndex = AppUtils.getColumnIndexOrThrow("mileageAtService", cursor3);
                    int documentJsonIndex = AppUtils.getColumnIndexOrThrow("documentJson", cursor3);
                    // Same mapping as kind 0; the two list branches differ only in which statement
                    // the caller paired with the kind.
                    ArrayList arrayList2 = new ArrayList(cursor3.getCount());
                    while (cursor3.moveToNext()) {
                        String id = cursor3.isNull(idIndex) ? null : cursor3.getString(idIndex);
                        String vehicleId = cursor3.isNull(vehicleIdIndex) ? null : cursor3.getString(vehicleIdIndex);
                        String userId = cursor3.isNull(userIdIndex) ? null : cursor3.getString(userIdIndex);
                        String operationType = cursor3.isNull(operationTypeIndex) ? null : cursor3.getString(operationTypeIndex);
                        long doneAt = cursor3.getLong(doneAtIndex);
                        int mileageAtService = cursor3.getInt(mileageAtServiceIndex);
                        String documentJson = cursor3.isNull(documentJsonIndex) ? null : cursor3.getString(documentJsonIndex);
                        arrayList2.add(new MaintenanceEntity(id, vehicleId, userId, operationType, doneAt, mileageAtService, documentJson));
                    }
                    return arrayList2;
                } finally {
                    cursor3.close();
                    roomStatement3.release();
                }
            }
        }
    }
}
