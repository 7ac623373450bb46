package com.nordedex.congo.di

import app.data.dao.VehicleCatalog
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Catalogue des véhicules (marques, modèles, années) pour les écrans hors view model. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VehicleDataServiceEntryPoint {
    fun vehicleDataService(): VehicleCatalog
}
