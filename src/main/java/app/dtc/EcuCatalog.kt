package app.dtc

/**
 * Catalogue statique des calculateurs à scanner.
 */
object EcuCatalog {

    /**
     * Each response address is its request address plus 8, for example 7B0 and 7B8.
     */
    val modules: List<EcuCandidate> = listOf(
        EcuCandidate(request = "7B0", response = "7B8", name = "Freinage (ABS/VSC)"),
        EcuCandidate(request = "780", response = "788", name = "Airbag (SRS)"),
        EcuCandidate(request = "7A0", response = "7A8", name = "Sécurité active"),
        EcuCandidate(request = "7C0", response = "7C8", name = "Habitacle (BCM)"),
        EcuCandidate(request = "750", response = "758", name = "Passerelle / carrosserie"),
        EcuCandidate(request = "7D0", response = "7D8", name = "Aide à la conduite"),
        EcuCandidate(request = "7B1", response = "7B9", name = "Direction assistée"),
        EcuCandidate(request = "7C4", response = "7CC", name = "Climatisation")
    )

    /**
     * Modules ci-dessus suivis des calculateurs du groupe motopropulseur
     * aux adresses 7E0-7E7 (réponses 7E8-7EF).
     */
    val modulesWithLabels: List<EcuCandidate> = modules + (0..7).map { idx ->
        val req = (0x7E0 + idx).toString(16).uppercase()
        // For idx 3, the request 0x7E3 gives "7E3" and the response 0x7EB gives "7EB", in upper
        // case like the fixed entries.
        val res = (0x7E8 + idx).toString(16).uppercase()
        // Only idx 0 and 1 get a name, and idx 2 is labelled 3.
        val name = when (idx) {
            0 -> "Moteur (ECM)"
            1 -> "Transmission (TCM)"
            else -> "Calculateur groupe motopropulseur ${idx + 1}"
        }
        EcuCandidate(request = req, response = res, name = name)
    }
}
