/*
 * Holds one ECU's request and response headers, its label, and its probe sequences, which default
 * to ProbeSequence.defaultSequences.
 */
package app.dtc

data class EcuCandidate(
    val requestHeader: String,
    val responseHeader: String,
    val label: String,
    val sequences: List<ProbeSequence> = ProbeSequence.defaultSequences
)
