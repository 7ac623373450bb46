/*
 * Bundles the MIL flag, DTC count and monitor states; toMap flattens everything into nested maps,
 * storing each state by enum name.
 */
package app.dtc

data class ReadinessResult(
    val milOn: Boolean,
    val dtcCount: Int,
    val monitors: List<MonitorStatus>,
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "milOn" to milOn,
        "dtcCount" to dtcCount,
        "monitors" to monitors.map {
            mapOf("id" to it.id, "label" to it.label, "state" to it.state.name)
        },
    )
}
