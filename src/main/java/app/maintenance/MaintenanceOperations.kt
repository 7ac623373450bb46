/*
 * Holds the fixed catalogue of maintenance operations and maps the labels a record may carry
 * (operation key, type, free text) onto one canonical definition. OPERATIONS feeds three indexes:
 * one by canonical type, one by key, and a normalized lookup over canonical type, log label and
 * aliases. The record helpers resolve names through operationName, so summaries group variants
 * such as "Vidange huile" and "vidange huile moteur" under "Vidange huile moteur".
 */
package app.maintenance

import com.nordedex.congo.data.model.MaintenanceRecord

object MaintenanceOperations {

    val OPERATIONS: List<MaintenanceOperationDef> = listOf(
        MaintenanceOperationDef(
            operationKey = "oil_change",
            logLabel = "Vidange huile",
            canonicalType = "Vidange huile moteur",
            aliases = setOf("Vidange huile", "vidange huile moteur"),
        ),
        MaintenanceOperationDef(
            operationKey = "oil_filter",
            logLabel = "Filtre à huile",
            canonicalType = "Filtre à huile",
        ),
        MaintenanceOperationDef(
            operationKey = "air_filter",
            logLabel = "Filtre à air",
            canonicalType = "Filtre à air",
        ),
        MaintenanceOperationDef(
            operationKey = "fuel_filter",
            logLabel = "Filtre carburant",
            canonicalType = "Filtre à carburant",
            aliases = setOf("Filtre carburant"),
        ),
        MaintenanceOperationDef(
            operationKey = "spark_plugs",
            logLabel = "Bougies",
            canonicalType = "Bougies d'allumage",
            aliases = setOf("Bougies"),
        ),
        MaintenanceOperationDef(
            operationKey = "brake_fluid",
            logLabel = "Liquide de frein",
            canonicalType = "Liquide de frein",
        ),
        MaintenanceOperationDef(
            operationKey = "timing_belt",
            logLabel = "Courroie distribution",
            canonicalType = "Courroie de distribution",
            aliases = setOf("Courroie distribution"),
        ),
        MaintenanceOperationDef(
            operationKey = "tire_rotation",
            logLabel = "Pneus (rotation)",
            canonicalType = "Pneus (rotation)",
            aliases = setOf("Changement pneus", "Rotation pneus"),
        ),
        MaintenanceOperationDef(
            operationKey = "cabin_filter",
            logLabel = "Filtre d'habitacle",
            canonicalType = "Filtre d'habitacle",
        ),
    )

    /**
     * Exact, case-sensitive match on canonicalType only; findByType uses this index, so log labels
     * and aliases do not match through it.
     */
    val OPERATIONS_BY_TYPE: Map<String, MaintenanceOperationDef> =
        OPERATIONS.associateBy { it.canonicalType }

    val OPERATIONS_BY_KEY: Map<String, MaintenanceOperationDef> =
        OPERATIONS.associateBy { it.operationKey }

    /** Index normalisé : toute variante connue → opération canonique (un seul point d'entrée). */
    private val LOOKUP_INDEX: Map<String, MaintenanceOperationDef> =
        OPERATIONS.flatMap { definition ->
            listOf(definition.canonicalType, definition.logLabel)
                .plus(definition.aliases)
                .map { label -> normalizeLabel(label) to definition }
        }.toMap()

    /**
     * Log labels in catalogue order; each one resolves back to its definition through the
     * normalized lookup.
     */
    val OPERATION_TYPES: List<String> = OPERATIONS.map { it.logLabel }

    /**
     * A non-blank operationKey found in OPERATIONS_BY_KEY wins. Otherwise operationType, or
     * operationFreeText when the type is blank, is normalized and looked up. An unknown key falls
     * through to the labels, and an unknown label comes back as written. For example, the type
     * "Vidange huile" gives "Vidange huile moteur", while "Lavage" stays "Lavage".
     */
    fun operationName(record: MaintenanceRecord): String {
        val definition = record.operationKey
            .takeIf { it.isNotBlank() }
            ?.let { OPERATIONS_BY_KEY[it] }
            ?: record.operationType
                .ifBlank { record.operationFreeText.orEmpty() }
                .takeIf { it.isNotBlank() }
                ?.let { LOOKUP_INDEX[normalizeLabel(it)] }

        return definition?.canonicalType
            ?: record.operationType.ifBlank { record.operationFreeText.orEmpty() }
    }

    /**
     * Same precedence as operationName, but with nullable inputs and no free-text fallback;
     * returns null when the type is null or blank and the key resolves nothing.
     */
    fun displayName(operationType: String?, operationKey: String?): String? {
        operationKey?.takeIf { it.isNotBlank() }?.let { key ->
            OPERATIONS_BY_KEY[key]?.canonicalType?.let { return it }
        }
        return operationType
            ?.takeIf { it.isNotBlank() }
            ?.let { LOOKUP_INDEX[normalizeLabel(it)]?.canonicalType ?: it }
    }

    fun findByType(type: String): MaintenanceOperationDef? =
        OPERATIONS_BY_TYPE[type]

    /**
     * Accepts any known variant regardless of case or surrounding spaces: " BOUGIES " gives
     * spark_plugs. Returns null when the label is unknown.
     */
    fun keyForLabel(label: String): String? =
        LOOKUP_INDEX[normalizeLabel(label)]?.operationKey

    /**
     * Result keys are canonical names from operationName. Records with a blank name or a doneAt of
     * zero or less are skipped, and the latest timestamp per name is kept.
     */
    fun latestDoneAtByKey(records: List<MaintenanceRecord>): Map<String, Long> {
        val result = mutableMapOf<String, Long>()
        records.forEach { record ->
            val name = operationName(record)
            if (name.isBlank() || record.doneAt <= 0L) return@forEach
            val prev = result[name]
            if (prev == null || record.doneAt > prev) result[name] = record.doneAt
        }
        return result
    }

    /**
     * A missing entry counts as 0 and the comparison is >=, so records with zero mileage still
     * create an entry of 0. A name whose records all have negative mileage gets no entry.
     */
    fun highestMileageByKey(records: List<MaintenanceRecord>): Map<String, Int> {
        val result = mutableMapOf<String, Int>()
        records.forEach { record ->
            val name = operationName(record)
            if (name.isBlank()) return@forEach
            val prev = result[name] ?: 0
            if (record.mileageAtService >= prev) result[name] = record.mileageAtService
        }
        return result
    }

    /** Aligne le type et la clé opération du relevé sur le libellé sélectionné. */
    fun withOperationLabel(record: MaintenanceRecord, selectedLabel: String): MaintenanceRecord {
        // The selected label wins over the record's existing key; if neither resolves, the record
        // is returned unchanged. For example, "Rotation pneus" sets the type "Pneus (rotation)"
        // and the key tire_rotation.
        val definition = LOOKUP_INDEX[normalizeLabel(selectedLabel)]
            ?: record.operationKey.takeIf { it.isNotBlank() }?.let { OPERATIONS_BY_KEY[it] }
        return if (definition != null) {
            record.copy(
                operationType = definition.canonicalType,
                operationKey = definition.operationKey,
            )
        } else {
            record
        }
    }

    /**
     * Only trims and lowercases, using the invariant locale, so accents and inner spacing must
     * match exactly.
     */
    fun normalizeLabel(label: String): String =
        label.trim().lowercase()
}
