package app.dtc

/** Séquence de lecture des défauts d'un calculateur ; [key] est le nom employé dans les profils. */
enum class ProbeSequence(val key: String) {
    UDS("uds"),
    KWP("kwp"),
    MODE03("mode03");

    companion object {
        val allSequences: List<ProbeSequence> = entries
        val defaultSequences: List<ProbeSequence> = listOf(UDS, KWP, MODE03)
    }
}
