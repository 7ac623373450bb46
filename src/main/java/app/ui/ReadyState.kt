/*
 * Wraps freeze-frame data as an AiState whose equality, hash and string form depend only on that
 * data, so two instances holding equal data compare equal.
 */
package app.ui

import app.dtc.FreezeFrameData

class ReadyState(
    val data: FreezeFrameData,
) : AiState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadyState) return false
        return data == other.data
    }

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String =
        "Ready(data="
        .plus(this.data)
        .plus(')')
}
