package app.vehicle.uid

import app.quote.QuoteLine
import com.nordedex.congo.data.model.VehicleModel

/**
 * Fonction partagée selon [mode] : caractère d'un UID (0), boîte de vitesses (1),
 * archivage avec UID (2) ou libellé d'une ligne de devis (autre).
 */
internal class VehicleUpdateAction(
    private val argument: String,
    private val mode: Int
) : (Any?) -> Any? {
    override operator fun invoke(element: Any?): Any? = when (mode) {
        0 -> {
            val charIndex = element as Int
            // Wraps the index by argument length, then maps the char code into UID_CHARSET; an
            // empty argument makes the modulo throw ArithmeticException.
            UidUtils.UID_CHARSET[argument[charIndex % argument.length].code % UidUtils.UID_CHARSET.length].toString()
        }
        1 -> {
            val vm = element as VehicleModel
            vm.copy(transmissionType = argument)
        }
        2 -> {
            val vm = element as VehicleModel
            // Mode 2 also marks the passed model archived in place, so the caller's instance
            // changes, not only the returned copy.
            vm.isArchived = true
            vm.copy(id = argument)
        }
        else -> (element as QuoteLine).copy(label = argument)
    }
}
