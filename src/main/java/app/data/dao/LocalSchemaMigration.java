/*
 * Schema step whose a method runs one of two fixed groups of SQL statements through connection.k,
 * chosen by migrationIndex. The first two constructor arguments go to the superclass;
 * MigrationList builds index 0 with (1, 2) and index 1 with (2, 3).
 */
package app.data.dao;

public final class LocalSchemaMigration extends b6.a_2 {
    /**
     * 0 selects the vehicles block; any other value, not only 1, selects the scans and maintenance
     * block.
     */
    public final int migrationIndex;

    public LocalSchemaMigration(int i2, int i3, int i4) {
        super(i2, i3);
        this.migrationIndex = i4;
    }

    @Override
    public final void a(f6.c_2 connection) {
        // Every statement uses IF NOT EXISTS, so running a block when its tables or indexes
        // already exist does not fail on them.
        switch (this.migrationIndex) {
            case 0:
                // Local vehicles table and its lookup indexes.
                connection.k("CREATE TABLE IF NOT EXISTS `local_vehicles` (\n    `id` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `plateKey` TEXT NOT NULL,\n    `vinKey` TEXT NOT NULL,\n    `isArchived` INTEGER NOT NULL,\n    `isActive` INTEGER NOT NULL,\n    `updatedAt` INTEGER NOT NULL,\n    `documentJson` TEXT NOT NULL,\n    PRIMARY KEY(`id`)\n)");
                // Indexes follow the CREATE TABLE because SQLite needs the table to exist before
                // an index on it can be made.
                connection.k("CREATE INDEX IF NOT EXISTS `index_local_vehicles_userId` ON `local_vehicles` (`userId`)");
                connection.k("CREATE INDEX IF NOT EXISTS `index_local_vehicles_plateKey` ON `local_vehicles` (`plateKey`)");
                connection.k("CREATE INDEX IF NOT EXISTS `index_local_vehicles_vinKey` ON `local_vehicles` (`vinKey`)");
                return;
            default:
                // Local scans and maintenance tables with their indexes.
                connection.k("CREATE TABLE IF NOT EXISTS `local_scans` (\n    `id` TEXT NOT NULL,\n    `vehicleId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `createdAt` INTEGER NOT NULL,\n    `documentJson` TEXT NOT NULL,\n    PRIMARY KEY(`id`)\n)");
                connection.k("CREATE INDEX IF NOT EXISTS `index_local_scans_vehicleId` ON `local_scans` (`vehicleId`)");
                connection.k("CREATE INDEX IF NOT EXISTS `index_local_scans_userId` ON `local_scans` (`userId`)");
                connection.k("CREATE INDEX IF NOT EXISTS `index_local_scans_createdAt` ON `local_scans` (`createdAt`)");
                // local_maintenance is created after the local_scans indexes; neither table
                // references the other, so this order could change without effect.
                connection.k("CREATE TABLE IF NOT EXISTS `local_maintenance` (\n    `id` TEXT NOT NULL,\n    `vehicleId` TEXT NOT NULL,\n    `userId` TEXT NOT NULL,\n    `operationType` TEXT NOT NULL,\n    `doneAt` INTEGER NOT NULL,\n    `mileageAtService` INTEGER NOT NULL,\n    `documentJson` TEXT NOT NULL,\n    PRIMARY KEY(`id`)\n)");
                connection.k("CREATE INDEX IF NOT EXISTS `index_local_maintenance_vehicleId` ON `local_maintenance` (`vehicleId`)");
                connection.k("CREATE INDEX IF NOT EXISTS `index_local_maintenance_userId` ON `local_maintenance` (`userId`)");
                connection.k("CREATE INDEX IF NOT EXISTS `index_local_maintenance_operationType` ON `local_maintenance` (`operationType`)");
                return;
        }
    }
}
