/*
 * Describes version 3 of the local Room database to Room's open helper. createAllTables builds the
 * four app tables with their indexes and writes the Room master row, dropAllTables removes the
 * four app tables, and the create and open events are passed on to the owning BaseDatabase. Room
 * runs createAllTables and then onCreate on a new file, calls onOpen on each opening, and calls
 * onPreMigrate before migrations.
 */
package app.work2;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.background.BaseDatabase;

/**
 * Schéma version 3 de la base locale : crée et supprime les quatre tables, et relaie l'ouverture
 * à la base.
 */
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * Receives the onCreated and onOpened calls for the whole life of this delegate.
     */
    public final BaseDatabase database;

    public SchemaCallback(BaseDatabase database) {
        // Room compares this version number with the one stored in the file to decide whether
        // migrations must run.
        super(3);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // In intervention reports, only pdfPath and mileageKm may be null. Times and totalCost are
        // stored as INTEGER, and interventionId is the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `intervention_reports` (`interventionId` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `pdfPath` TEXT, `expiresAt` INTEGER NOT NULL, `receivedAt` INTEGER NOT NULL, `technicianName` TEXT NOT NULL, `repairsJson` TEXT NOT NULL, `recommendations` TEXT NOT NULL, `totalCost` INTEGER NOT NULL, `mileageKm` INTEGER, `vin` TEXT NOT NULL, `plate` TEXT NOT NULL, `source` TEXT NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`interventionId`))");
        // The full vehicle is kept in documentJson. userId, plateKey, vinKey and the two flags are
        // copied into columns so the indexes below can filter by user, plate or VIN.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_vehicles` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `plateKey` TEXT NOT NULL, `vinKey` TEXT NOT NULL, `isArchived` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `documentJson` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_vehicles_userId` ON `local_vehicles` (`userId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_vehicles_plateKey` ON `local_vehicles` (`plateKey`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_vehicles_vinKey` ON `local_vehicles` (`vinKey`)");
        // Scans are indexed by vehicle, by user and by createdAt, so they can be looked up per
        // owner and ordered by time.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_scans` (`id` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `userId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `documentJson` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_scans_vehicleId` ON `local_scans` (`vehicleId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_scans_userId` ON `local_scans` (`userId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_scans_createdAt` ON `local_scans` (`createdAt`)");
        // Maintenance entries are indexed by vehicle, by user and by operation type. doneAt and
        // mileageAtService are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `local_maintenance` (`id` TEXT NOT NULL, `vehicleId` TEXT NOT NULL, `userId` TEXT NOT NULL, `operationType` TEXT NOT NULL, `doneAt` INTEGER NOT NULL, `mileageAtService` INTEGER NOT NULL, `documentJson` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_maintenance_vehicleId` ON `local_maintenance` (`vehicleId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_maintenance_userId` ON `local_maintenance` (`userId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_maintenance_operationType` ON `local_maintenance` (`operationType`)");
        // Room reads this table on opening to check that the schema matches its entity
        // definitions.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, even when this runs on a file that
        // already holds the row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '76fba0c4df626a756e4c2767451a10dd')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS keeps each drop from failing when a table is absent. room_master_table is not
        // dropped here.
        db.execSQL("DROP TABLE IF EXISTS `intervention_reports`");
        db.execSQL("DROP TABLE IF EXISTS `local_vehicles`");
        db.execSQL("DROP TABLE IF EXISTS `local_scans`");
        db.execSQL("DROP TABLE IF EXISTS `local_maintenance`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Runs after createAllTables, only when the file is new.
        database.onCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Runs on each opening of the database, whether or not the file was just created.
        database.onOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's helper removes the triggers that keep FTS tables in sync, and this happens before
        // any migration step runs.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
