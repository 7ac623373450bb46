/*
 * Lists the control units to probe, each as a request header, a response header and a label. A
 * fixed list of body and chassis modules is followed by eight powertrain entries generated from
 * consecutive addresses.
 */
package app.dtc

/**
 * Catalogue statique des calculateurs à scanner.
 */
object EcuCatalog {

    /**
     * Every response header here is the request header plus 8 in hex. For example, 7B0 answers on
     * 7B8 and 7C4 answers on 7CC.
     */
    val modules: List<EcuCandidate> = listOf(
        EcuCandidate(requestHeader = "7B0", responseHeader = "7B8", label = "Freinage (ABS/VSC)"),
        EcuCandidate(requestHeader = "780", responseHeader = "788", label = "Airbag (SRS)"),
        EcuCandidate(requestHeader = "7A0", responseHeader = "7A8", label = "Sécurité active"),
        EcuCandidate(requestHeader = "7C0", responseHeader = "7C8", label = "Habitacle (BCM)"),
        EcuCandidate(requestHeader = "750", responseHeader = "758", label = "Passerelle / carrosserie"),
        EcuCandidate(requestHeader = "7D0", responseHeader = "7D8", label = "Aide à la conduite"),
        EcuCandidate(requestHeader = "7B1", responseHeader = "7B9", label = "Direction assistée"),
        EcuCandidate(requestHeader = "7C4", responseHeader = "7CC", label = "Climatisation")
    )

    /**
     * Modules ci-dessus suivis des calculateurs du groupe motopropulseur
     * aux adresses 7E0-7E7 (réponses 7E8-7EF).
     */
    val modulesWithLabels: List<EcuCandidate> = modules + (0..7).map { idx ->
        val req = (0x7E0 + idx).toString(16).uppercase()
        // toString(16) gives lowercase digits, so they are uppercased to match the fixed headers.
        // For example, idx 5 gives "7E5" and "7ED".
        val res = (0x7E8 + idx).toString(16).uppercase()
        // Only idx 0 and 1 get specific names. The others are numbered idx + 1, so idx 2 is
        // labelled 3.
        val name = when (idx) {
            0 -> "Moteur (ECM)"
            1 -> "Transmission (TCM)"
            else -> "Calculateur groupe motopropulseur ${idx + 1}"
        }
        EcuCandidate(requestHeader = req, responseHeader = res, label = name)
    }
}
