package app.ui

/** Scan step for one ECU: its [index] among [total] ECUs and its [label]. */
data class Ecu(val index: Int, val total: Int, val label: String) : LoginEvent
