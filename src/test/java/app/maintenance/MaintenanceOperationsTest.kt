/*
 * Checks that MaintenanceOperations folds free-text labels, operation keys and aliases into one
 * canonical label before aggregating. The padded, upper-case VIDANGE huile text and the oil_change
 * key both land on Vidange huile moteur.
 */
package app.maintenance

import com.nordedex.congo.data.model.MaintenanceRecord
import org.junit.Assert.assertEquals
import org.junit.Test

class MaintenanceOperationsTest {
    @Test
    fun labelsKeysAndAliasesResolveToOneOperation() {
        val records = listOf(
            MaintenanceRecord(operationType = " VIDANGE huile ", mileageAtService = 40_000, doneAt = 2L),
            MaintenanceRecord(operationKey = "oil_change", mileageAtService = 45_000, doneAt = 1L),
            MaintenanceRecord(operationType = "Lavage", mileageAtService = 41_000, doneAt = 3L),
        )
        // The two maxima come from different records of the same operation: mileage 45_000 from
        // the keyed one, doneAt 2 from the labelled one.
        assertEquals(mapOf("Vidange huile moteur" to 45_000, "Lavage" to 41_000), MaintenanceOperations.highestMileageByKey(records))
        assertEquals(mapOf("Vidange huile moteur" to 2L, "Lavage" to 3L), MaintenanceOperations.latestDoneAtByKey(records))
        assertEquals("oil_filter", MaintenanceOperations.keyForLabel("filtre à huile"))
    }
}
