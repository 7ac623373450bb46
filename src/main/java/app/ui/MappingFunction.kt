/*
 * Packs many small one-argument conversions into one function object, selected by the integer kind
 * fixed at construction. Each invoke casts its argument to the type that kind expects and returns
 * an id or key, a display label, a layout span, or Unit. Some kinds instead set options on a
 * navigation builder. Kinds 0 to 28 have their own branches, and every other value falls through
 * to ranking a maintenance prediction by status.
 */
package app.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.nordedex.congo.data.model.ChatMessage
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.FieldServiceModel
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import com.nordedex.congo.data.model.ServiceRequestModel
import com.nordedex.congo.data.model.ShopProduct
import com.nordedex.congo.data.model.VehicleModel
import app.catalog.ui.HubProspectionUi
import app.ui2.TextPatterns
import app.certification.ReceivedCertifItem
import app.maintenance.MaintenancePrediction
import app.dtc.EcuDtc
import app.dtc.ObdDtcHit
import java.util.Locale

class MappingFunction(
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Every branch that reads p1 uses an unchecked "as" cast, so a null argument or one of
        // another type fails at the cast. Branches that never read p1 accept anything.
        when (kind) {
            0 -> {
                val dtc = p1 as EcuDtc
                return dtc.code
            }
            1 -> {
                val summary = p1 as EcuDtcReading
                // For code "P0420" with status "ACTIVE" the result is "P0420 (ACTIVE)".
                return "${summary.code} (${summary.status})"
            }
            2 -> {
                val dtc = p1 as EcuDtc
                return dtc.code
            }
            3 -> {
                val entry = p1 as ObdDtcHit
                return "${entry.code} (${entry.status.label})"
            }
            4 -> {
                val r = p1 as ServiceRequestModel
                return r.id
            }
            5 -> {
                val request = p1 as FieldServiceModel
                return request.id
            }
            6 -> {
                val task = p1 as MaintenanceCatalogEntry
                return task.operationKey
            }
            7 -> {
                val it = p1 as String
                return TextPatterns.normalize(it)
            }
            8 -> {
                val u = p1 as HubProspectionUi
                return u.id
            }
            9 -> {
                val product = p1 as ShopProduct
                return product.id
            }
            10 -> {
                // Ignores the argument and always returns a span of two grid cells, so the item
                // spans two columns.
                return GridItemSpan(2)
            }
            11 -> {
                val product = p1 as DigitalProduct
                return product.id
            }
            12 -> {
                val i = p1 as Int
                // Integer division truncates, so indices 4 and 5 both give 2 and consecutive
                // indices pair up.
                return i / 2
            }
            13 -> {
                val msg = p1 as ChatMessage
                return msg.id
            }
            14 -> {
                val match = p1 as MatchResult
                return match.value
            }
            15 -> {
                return Unit
            }
            16 -> {
                return Unit
            }
            17 -> {
                return Unit
            }
            18 -> {
                val s = p1 as String
                // Lowercases with the device locale, then capitalises only the first character:
                // "GARAGE" becomes "Garage". An empty string stays empty.
                return s.lowercase(Locale.getDefault()).replaceFirstChar { it.uppercaseChar() }
            }
            19 -> {
                return Unit
            }
            20 -> {
                return Unit
            }
            21 -> {
                val vehicle = p1 as VehicleModel
                return vehicle.id
            }
            22 -> {
                val b = p1 as Byte
                // Gives two lowercase hex digits per byte. A negative byte is formatted as
                // unsigned, so -1 gives "ff", and 10 gives "0a".
                return String.format("%02x", b)
            }
            23 -> {
                (p1 as NavOptionsBuilder).launchSingleTop = true
                return Unit
            }
            24 -> {
                return Unit
            }
            25 -> {
                val builder = p1 as NavOptionsBuilder
                // The pop is inclusive, so the intro route is removed as well and Back does not
                // return to it.
                builder.popUpTo("garage/buying-assistant/intro") { inclusive = true }
                builder.launchSingleTop = true
                return Unit
            }
            26 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }
            27 -> {
                return Unit
            }
            28 -> {
                // The destructuring takes the item's first component and returns it as the key.
                val (id) = p1 as ReceivedCertifItem
                return id
            }
            else -> {
                val p = p1 as MaintenancePrediction
                // Reached by any kind outside 0 to 28. Statuses rank as "dépassé" 0, "inconnu" 1
                // and "proche" 2, while any other or differently cased text gets 3.
                return when (p.status) {
                    "dépassé" -> 0
                    "inconnu" -> 1
                    "proche" -> 2
                    else -> 3
                }
            }
        }
    }
}
