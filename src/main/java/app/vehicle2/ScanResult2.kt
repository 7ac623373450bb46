package app.vehicle2

/** Issue de l'enregistrement d'un véhicule, émise dans les événements de VehiclesViewModel. */
sealed class ScanResult2
