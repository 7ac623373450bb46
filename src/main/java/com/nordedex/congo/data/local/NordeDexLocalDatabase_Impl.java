/*
 * Concrete Room database. It builds the invalidation tracker over four tables, creates the SQLite
 * open helper through the configuration's factory, and lazily creates one instance of each
 * data-access object. Each getter uses double-checked locking on this database object with a
 * volatile field, so callers on any thread share one instance. No auto-migrations are set up, and
 * each of the four accessor classes is registered with an empty list of type converters.
 */
package com.nordedex.congo.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.result.ProviderFactory;
import app.result.SupplierFactory;

import app.work2.SchemaCallback;

import app.data.dao.CatalogLocalStore;
import app.data.dao.InterventionDaoHolder;
import app.data.dao.TaskHolder;
import app.data.dao.VehicleLocalDataSource;
import app.data.dao.VehicleLocalDataSource_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NordeDexLocalDatabase_Impl extends NordeDexLocalDatabase {
    // Cached accessors stay null until their getter first runs. They are volatile so the unlocked
    // null check only sees fully published objects.
    public volatile InterventionDaoHolder _interventionDaoHolder;
    public volatile VehicleLocalDataSource _vehicleLocalDataSource;
    public volatile CatalogLocalStore _catalogLocalStore;
    public volatile TaskHolder _taskHolder;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views. Only the four named tables are observed, so writes
        // to any other table trigger no invalidation.
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);

        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"intervention_reports", "local_vehicles", "local_scans", "local_maintenance"});
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two fixed strings go to RoomOpenHelper as the expected schema identity hashes.
        // SchemaCallback receives this database for its schema callbacks.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new SchemaCallback(this), "76fba0c4df626a756e4c2767451a10dd", "ba97370d75fb60beb8bd2aa60aa8c98e");

        Context context = config.context;
        String name = config.name;
        // Both false flags keep the file in the normal database directory and turn off data-loss
        // recovery.
        SupportSQLiteOpenHelper.Configuration helperConfig = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);

        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        // Returns a new empty list each call, so no automatic migrations are applied.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getTypeConverters() {
        HashMap converters = new HashMap();
        // All four accessors share one immutable empty list, meaning none of them declares a type
        // converter.
        List empty = Collections.EMPTY_LIST;
        converters.put(InterventionDaoHolder.class, empty);
        converters.put(VehicleLocalDataSource.class, empty);
        converters.put(CatalogLocalStore.class, empty);
        converters.put(TaskHolder.class, empty);
        return converters;
    }

    @Override
    public final InterventionDaoHolder getInterventionDao() {
        // Fast path without the lock once the field is set. The second check inside the lock stops
        // two threads from each creating an instance.
        if (this._interventionDaoHolder != null) {
            return this._interventionDaoHolder;
        } else {
            synchronized (this) {
                if (this._interventionDaoHolder == null) {
                    _interventionDaoHolder = new InterventionDaoHolder(this);
                }

                return this._interventionDaoHolder;
            }
        }
    }

    @Override
    public final TaskHolder getTaskHolder() {
        if (this._taskHolder != null) {
            return this._taskHolder;
        } else {
            synchronized (this) {
                if (this._taskHolder == null) {
                    _taskHolder = new TaskHolder(this);
                }

                return this._taskHolder;
            }
        }
    }

    @Override
    public final CatalogLocalStore getCatalogStore() {
        if (this._catalogLocalStore != null) {
            return this._catalogLocalStore;
        } else {
            synchronized (this) {
                if (this._catalogLocalStore == null) {
                    _catalogLocalStore = new CatalogLocalStore(this);
                }

                return this._catalogLocalStore;
            }
        }
    }

    @Override
    public final VehicleLocalDataSource getVehicleDataSource() {
        if (this._vehicleLocalDataSource != null) {
            return this._vehicleLocalDataSource;
        } else {
            synchronized (this) {
                if (this._vehicleLocalDataSource == null) {
                    // Unlike the other accessors, this one is built as VehicleLocalDataSource_Impl
                    // and wired field by field. It is assigned to the volatile field only after
                    // wiring, so other threads never see it half-built.
                    VehicleLocalDataSource_Impl dataSource = new VehicleLocalDataSource_Impl();
                    dataSource.database = this;
                    dataSource.supplierFactory = new SupplierFactory(this, 10);
                    new ProviderFactory(this, 22);
                    dataSource.primaryProvider = new ProviderFactory(this, 23);
                    dataSource.secondaryProvider = new ProviderFactory(this, 24);
                    _vehicleLocalDataSource = dataSource;
                }

                return this._vehicleLocalDataSource;
            }
        }
    }
}
