package app.dtc

/** Paramètres lus en direct (mode 01) ; [pid] est la requête envoyée à l'adaptateur. */
enum class PidType(val pid: String) {
    RPM("010C"),
    SPEED("010D"),
    COOLANT_TEMP("0105"),
    THROTTLE("0111"),
    BATTERY_VOLTAGE("ATRV");

    companion object {
        val all: List<PidType> = entries
    }
}
