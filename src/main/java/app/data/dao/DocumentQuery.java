/*
 * Runs a prepared Room statement against the local database and turns the cursor rows into
 * ScanEntity objects, either as a list or as the first row only. The kind passed to the
 * constructor picks both the result shape and the cleanup. Kind 0 and the default branch collect
 * every row into a list, while kinds 1 to 3 return one entity or null. Every branch closes its
 * cursor in a finally block. All kinds except 0 also release the statement there, so those
 * instances serve a single call(), while a kind 0 instance keeps its statement until finalize()
 * runs.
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
 * A raw Callable: call() returns either an ArrayList of ScanEntity or a single ScanEntity that may
 * be null, depending on kind, so callers must cast the Object it returns to match the kind they
 * built.
 */
public final class DocumentQuery implements Callable {
    // Selects which query call() runs.
    public final int kind;
    /**
     * Source of the database handle; call() reads its database field on every invocation rather
     * than caching it here.
     */
    public final CatalogLocalStore dao;
    /**
     * Bound SQL statement run by every kind; its query text and arguments come from whoever builds
     * this object.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the three inputs without checks; a null store or statement only surfaces when call()
     * or finalize() dereferences it.
     */
    public DocumentQuery(CatalogLocalStore catalogLocalStore, RoomSQLiteQuery roomStatement, int kind) {
        this.kind = kind;
        this.dao = catalogLocalStore;
        this.statement = roomStatement;
    }

    // Kind 0 does not release its statement after each call; it is released here instead.
    @Override
    public void finalize() throws Throwable {
        // Kinds other than 0 already released the statement at the end of call(), so here they
        // only defer to Object's finalize; the kind 0 branch returns without calling
        // super.finalize().
        switch (this.kind) {
            case 0:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kinds 1, 2 and 3 run identical code and differ only in which statement the caller paired
        // with them. Any kind outside 0 to 3 falls to the default list branch.
        switch (this.kind) {
            case 0: {
                // The cast assumes dao.database is an NordeDexLocalDatabase_Impl. Any other type
                // throws ClassCastException.
                Cursor cursor = StringResources.query((NordeDexLocalDatabase_Impl) this.dao.database, this.statement);
                // Column indices are resolved by name once, before any row is read, so the loop
                // reads by index and the column order in the SELECT does not matter.
                try {
                    int idIndex = AppUtils.getColumnIndexOrThrow("id", cursor);
                    int vehicleIdIndex = AppUtils.getColumnIndexOrThrow("vehicleId", cursor);
                    int userIdIndex = AppUtils.getColumnIndexOrThrow("userId", cursor);
                    int createdAtIndex = AppUtils.getColumnIndexOrThrow("createdAt", cursor);
                    int documentJsonIndex = AppUtils.getColumnIndexOrThrow("documentJson", cursor);
                    // Sizing the list to the row count avoids regrowth: a cursor with 3 rows gives
                    // a list of capacity 3 holding exactly 3 entities. An empty result returns an
                    // empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0 and the loop ends once it steps past the last row.
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String vehicleId = cursor.isNull(vehicleIdIndex) ? null : cursor.getString(vehicleIdIndex);
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        // createdAt is read with getLong and no isNull check, unlike the string
                        // columns, which map SQL NULL to a Java null.
                        long createdAt = cursor.getLong(createdAtIndex);
                        String documentJson = cursor.isNull(documentJsonIndex) ? null : cursor.getString(documentJsonIndex);
                        arrayList.add(new ScanEntity(id, vehicleId, userId, createdAt, documentJson));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the statement stays bound, so this same
                    // instance can run call() again.
                    cursor.close();
                }
            }
            case 1: {
                Cursor cursor2 = StringResources.query((NordeDexLocalDatabase_Impl) this.dao.database, this.statement);
                try {
                    int idIndex = AppUtils.getColumnIndexOrThrow("id", cursor2);
                    int vehicleIdIndex = AppUtils.getColumnIndexOrThrow("vehicleId", cursor2);
                    int userIdIndex = AppUtils.getColumnIndexOrThrow("userId", cursor2);
                    int createdAtIndex = AppUtils.getColumnIndexOrThrow("createdAt", cursor2);
                    int documentJsonIndex = AppUtils.getColumnIndexOrThrow("documentJson", cursor2);
                    ScanEntity scanEntity = null;
                    // moveToFirst returns false on an empty result, leaving the entity null. When
                    // several rows match, only the first is read and the rest are ignored.
                    if (cursor2.moveToFirst()) {
                        String id = cursor2.isNull(idIndex) ? null : cursor2.getString(idIndex);
                        String vehicleId = cursor2.isNull(vehicleIdIndex) ? null : cursor2.getString(vehicleIdIndex);
                        String userId = cursor2.isNull(userIdIndex) ? null : cursor2.getString(userIdIndex);
                        long createdAt = cursor2.getLong(createdAtIndex);
                        String documentJson = cursor2.isNull(documentJsonIndex) ? null : cursor2.getString(documentJsonIndex);
                        scanEntity = new ScanEntity(id, vehicleId, userId, createdAt, documentJson);
                    }
                    return scanEntity;
                } finally {
                    cursor2.close();
                    // Releasing the statement after closing the cursor ends this instance's use of
                    // it, so a kind 1 to 3 instance is meant for one call().
                    this.statement.release();
                }
            }
            case 2: {
                Cursor cursor3 = StringResources.query((NordeDexLocalDatabase_Impl) this.dao.database, this.statement);
                try {
                    int idIndex = AppUtils.getColumnIndexOrThrow("id", cursor3);
                    int vehicleIdIndex = AppUtils.getColumnIndexOrThrow("vehicleId", cursor3);
                    int userIdIndex = AppUtils.getColumnIndexOrThrow("userId", cursor3);
                    int createdAtIndex = AppUtils.getColumnIndexOrThrow("createdAt", cursor3);
                    int documentJsonIndex = AppUtils.getColumnIndexOrThrow("documentJson", cursor3);
                    ScanEntity scanEntity2 = null;
                    if (cursor3.moveToFirst()) {
                        String id = cursor3.isNull(idIndex) ? null : cursor3.getString(idIndex);
                        String vehicleId = cursor3.isNull(vehicleIdIndex) ? null : cursor3.getString(vehicleIdIndex);
                        String userId = cursor3.isNull(userIdIndex) ? null : cursor3.getString(userIdIndex);
                        long createdAt = cursor3.getLong(createdAtIndex);
                        String documentJson = cursor3.isNull(documentJsonIndex) ? null : cursor3.getString(documentJsonIndex);
                        scanEntity2 = new ScanEntity(id, vehicleId, userId, createdAt, documentJson);
                    }
                    return scanEntity2;
                } finally {
                    cursor3.close();
                    this.statement.release();
                }
            }
            case 3: {
                Cursor cursor4 = StringResources.query((NordeDexLocalDatabase_Impl) this.dao.database, this.statement);
                try {
                    int idIndex = AppUtils.getColumnIndexOrThrow("id", cursor4);
                    int vehicleIdIndex = AppUtils.getColumnIndexOrThrow("vehicleId", cursor4);
                    int userIdIndex = AppUtils.getColumnIndexOrThrow("userId", cursor4);
                    int createdAtIndex = AppUtils.getColumnIndexOrThrow("createdAt", cursor4);
                    int documentJsonIndex = AppUtils.getColumnIndexOrThrow("documentJson", cursor4);
                    ScanEntity scanEntity3 = null;
                    if (cursor4.moveToFirst()) {
                        String id = cursor4.isNull(idIndex) ? null : cursor4.getString(idIndex);
                        String vehicleId = cursor4.isNull(vehicleIdIndex) ? null : cursor4.getString(vehicleIdIndex);
                        String userId = cursor4.isNull(userIdIndex) ? null : cursor4.getString(userIdIndex);
                        long createdAt = cursor4.getLong(createdAtIndex);
                        String documentJson = cursor4.isNull(documentJsonIndex) ? null : cursor4.getString(documentJsonIndex);
                        scanEntity3 = new ScanEntity(id, vehicleId, userId, createdAt, documentJson);
                    }
                    return scanEntity3;
                } finally {
                    cursor4.close();
                    this.statement.release();
                }
            }
            default: {
                Cursor cursor5 = StringResources.query((NordeDexLocalDatabase_Impl) this.dao.database, this.statement);
                try {
                    int idIndex = AppUtils.getColumnIndexOrThrow("id", cursor5);
                    int vehicleIdIndex = AppUtils.getColumnIndexOrThrow("vehicleId", cursor5);
                    int userIdIndex = AppUtils.getColumnIndexOrThrow("userId", cursor5);
                    int createdAtIndex = AppUtils.getColumnIndexOrThrow("createdAt", cursor5);
                    int documentJsonIndex = AppUtils.getColumnIndexOrThrow("documentJson", cursor5);
                    // Same mapping as kind 0, but this branch releases the statement in its
                    // finally block, so a default-kind instance supports only one call().
                    ArrayList arrayList2 = new ArrayList(cursor5.getCount());
                    while (cursor5.moveToNext()) {
                        String id = cursor5.isNull(idIndex) ? null : cursor5.getString(idIndex);
                        String vehicleId = cursor5.isNull(vehicleIdIndex) ? null : cursor5.getString(vehicleIdIndex);
                        String userId = cursor5.isNull(userIdIndex) ? null : cursor5.getString(userIdIndex);
                        long createdAt = cursor5.getLong(createdAtIndex);
                        String documentJson = cursor5.isNull(documentJsonIndex) ? null : cursor5.getString(documentJsonIndex);
                        arrayList2.add(new ScanEntity(id, vehicleId, userId, createdAt, documentJson));
                    }
                    return arrayList2;
                } finally {
                    cursor5.close();
                    this.statement.release();
                }
            }
        }
    }
}
