package app.dtc

/**
 * Trame de figeage associée à un DTC (tr/min, km/h, °C, %).
 * Chaque valeur peut être absente (null).
 */
data class FreezeFrameData(
    val frame: Int = 0,
    val rpm: Int?,
    val speedKmh: Int?,
    val coolantTempC: Int?,
    val throttlePercent: Int?
)
