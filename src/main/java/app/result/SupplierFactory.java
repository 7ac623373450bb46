/*
 * Writes entity objects into one of four local SQLite tables through Room's insertion adapter. The
 * kind number given at construction fixes the target table. createQuery and bind switch on that
 * same number, so the SQL text and the values bound into its placeholders describe the same table
 * and column order. Kinds 7, 8 and 9 select intervention reports, maintenance entries and scans,
 * and any other value falls to the vehicles table. Callers hand an entity to insert, or to l; Room
 * then prepares the statement, calls bind to fill it and runs it.
 */
package app.result;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.dao.InterventionReportEntity;
import app.data.dao.MaintenanceEntity;
import app.data.dao.ScanEntity;
import app.data.dao.VehicleEntity;

/**
 * Adaptateur d'insertion (INSERT OR REPLACE) des quatre tables locales ; kind choisit la table :
 * 7 rapports d'intervention, 8 entretiens, 9 scans, 10 véhicules.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SupplierFactory extends EntityInsertionAdapter {
    // Both switches read this value on every call. An instance built with kind 9, for example,
    // produces the five-placeholder local_scans statement and expects each inserted value to be a
    // ScanEntity.
    public final int kind;

    public SupplierFactory(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // With INSERT OR REPLACE, a row that conflicts with an existing primary-key or unique
        // constraint replaces the old row instead of failing. Saving the same entity twice
        // therefore leaves one row.
        switch (this.kind) {
            case 7:
                return "INSERT OR REPLACE INTO `intervention_reports` (`interventionId`,`vehicleId`,`pdfPath`,`expiresAt`,`receivedAt`,`technicianName`,`repairsJson`,`recommendations`,`totalCost`,`mileageKm`,`vin`,`plate`,`source`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `local_maintenance` (`id`,`vehicleId`,`userId`,`operationType`,`doneAt`,`mileageAtService`,`documentJson`) VALUES (?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `local_scans` (`id`,`vehicleId`,`userId`,`createdAt`,`documentJson`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `local_vehicles` (`id`,`userId`,`plateKey`,`vinKey`,`isArchived`,`isActive`,`updatedAt`,`documentJson`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        // Placeholder indexes start at 1 and follow the column list in createQuery exactly, so
        // adding or reordering a column there needs the same change here. The cast in each case
        // throws if the value does not match the table kind.
        switch (this.kind) {
            case 7: {
                InterventionReportEntity entity = (InterventionReportEntity) value;
                statement.bindString(1, entity.getInterventionId());
                statement.bindString(2, entity.getVehicleId());
                // pdfPath and mileageKm are checked for null and stored as SQL NULL when missing;
                // the other fields are bound as given.
                if (entity.getPdfPath() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPdfPath());
                }
                statement.bindLong(4, entity.getExpiresAt());
                statement.bindLong(5, entity.getReceivedAt());
                statement.bindString(6, entity.getTechnicianName());
                statement.bindString(7, entity.getRepairsJson());
                statement.bindString(8, entity.getRecommendations());
                statement.bindLong(9, entity.getTotalCost());
                if (entity.getMileageKm() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getMileageKm());
                }
                statement.bindString(11, entity.getVin());
                statement.bindString(12, entity.getPlate());
                statement.bindString(13, entity.getSource());
                statement.bindString(14, entity.getDate());
                return;
            }
            case 8: {
                MaintenanceEntity entity = (MaintenanceEntity) value;
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getVehicleId());
                statement.bindString(3, entity.getUserId());
                statement.bindString(4, entity.getOperationType());
                statement.bindLong(5, entity.getDoneAt());
                statement.bindLong(6, entity.getMileageAtService());
                statement.bindString(7, entity.getDocumentJson());
                return;
            }
            case 9: {
                ScanEntity entity = (ScanEntity) value;
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getVehicleId());
                statement.bindString(3, entity.getUserId());
                statement.bindLong(4, entity.getCreatedAt());
                statement.bindString(5, entity.getDocumentJson());
                return;
            }
            default: {
                VehicleEntity entity = (VehicleEntity) value;
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getUserId());
                statement.bindString(3, entity.getPlateKey());
                statement.bindString(4, entity.getVinKey());
                // SQLite has no boolean type, so flags are stored as integers: true binds 1 and
                // false binds 0.
                statement.bindLong(5, entity.isArchived() ? 1L : 0L);
                statement.bindLong(6, entity.isActive() ? 1L : 0L);
                statement.bindLong(7, entity.getUpdatedAt());
                statement.bindString(8, entity.getDocumentJson());
            }
        }
    }

    /** Nom réduit de insert(entity). */
    public final void l(Object entity) {
        insert(entity);
    }
}
