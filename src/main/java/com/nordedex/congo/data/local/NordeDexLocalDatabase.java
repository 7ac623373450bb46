/*
 * Abstract Room database built on BaseDatabase. It exposes four data-access objects, for
 * interventions, tasks, catalog and vehicles, through abstract getters. NordeDexLocalDatabase_Impl
 * implements these getters and creates each object lazily.
 */
package com.nordedex.congo.data.local;

import app.background.BaseDatabase;

import androidx.compose.runtime.internal.StabilityInferred;

import app.data.dao.CatalogLocalStore;
import app.data.dao.InterventionDaoHolder;
import app.data.dao.TaskHolder;
import app.data.dao.VehicleLocalDataSource;

@StabilityInferred(parameters = 1)
public abstract class NordeDexLocalDatabase extends BaseDatabase {
    public abstract InterventionDaoHolder getInterventionDao();

    public abstract TaskHolder getTaskHolder();

    public abstract CatalogLocalStore getCatalogStore();

    public abstract VehicleLocalDataSource getVehicleDataSource();
}
