/*
 * Holds a maintenance operation's canonical type, log label, key and aliases.
 */
package app.maintenance

data class MaintenanceOperationDef(val canonicalType: String, val logLabel: String, val operationKey: String, val aliases: Set<String> = emptySet())
