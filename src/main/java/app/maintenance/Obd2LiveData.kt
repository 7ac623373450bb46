package app.maintenance

/** Nom Kotlin des données en direct. */
typealias Obd2LiveData = OBD2LiveData
