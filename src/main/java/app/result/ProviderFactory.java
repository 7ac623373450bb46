package app.result;

import androidx.room.RoomDatabase;

/**
 * Requêtes partagées à un paramètre ; kind choisit la requête : 21 supprime un rapport
 * d'intervention, 22 supprime un véhicule, 23 désactive les véhicules d'un utilisateur, 24 active
 * un véhicule.
 */
public final class ProviderFactory extends StatementPool {
    public final int kind;

    public ProviderFactory(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 21:
                return "DELETE FROM intervention_reports WHERE interventionId = ?";
            case 22:
                return "DELETE FROM local_vehicles WHERE id = ?";
            case 23:
                return "UPDATE local_vehicles SET isActive = 0 WHERE userId = ?";
            default:
                return "UPDATE local_vehicles SET isActive = 1 WHERE id = ?";
        }
    }
}
