/*
 * Runs callbacks that take no arguments. Each kind pairs a target with a payload and applies one
 * to the other when invoked: it launches a catalog task, opens a checkout page or an order, or
 * passes a product, vehicle, listing or trouble code id to a handler. Both fields are cast on
 * every call, so a mismatch with the kind shows up only when the callback fires.
 */
package app.maintenance.catalog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.catalog.ui.DigitalProductHandler
import app.home.HomeViewModel
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import com.nordedex.congo.data.model.ShopProduct
import com.nordedex.congo.data.model.VehicleModel
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import lambdas.SuspendTask
import listing.ListingItem
import app.dtc.TroubleCode
import ordering.openOrder
import shop.CustomCheckout
import vehicle.IdHandler

// Callbacks without arguments, picked by kind.
class DeferredAction(val kind: Int, val target: Any?, val payload: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = target as MaintenanceCatalogViewModel
                val operationKey = (payload as MaintenanceCatalogEntry).operationKey
                // The task gets only the entry's operationKey, tagged 12, not the whole entry.
                viewModel.viewModelScope.launch(block = SuspendTask(viewModel, operationKey, null, 12))
            }
            // Kind 1 was okhttp's HTTP/2 frame reader loop, merged here by the shrinker; okhttp runs its own.
            2 -> {
                // Uri.encode escapes the request text so spaces, ampersands and similar characters
                // stay inside the req parameter. The view intent is started from the payload
                // Context.
                val url = "https://shop.example/checkout/custom?req=${Uri.encode((target as CustomCheckout).request)}"
                (payload as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            // Hands the payload string to a CallbackRef, so what happens depends on that
            // reference's kind.
            3 -> (target as CallbackRef).invoke(payload as String)
            4 -> (target as Function1<String, Unit>).invoke((payload as DigitalProduct).id)
            5 -> (target as DigitalProductHandler).invoke(payload as DigitalProduct)
            6 -> (target as Function1<String, Unit>).invoke((payload as ShopProduct).id)
            // The price is formatted with French grouping and no decimals before openOrder gets
            // it. For example, 1499.6 becomes 1 500.
            7 -> openOrder(target as Context, payload as ShopProduct, NumberFormat.getNumberInstance(Locale.FRANCE).apply { maximumFractionDigits = 0 }.format((payload as ShopProduct).price))
            8 -> (target as IdHandler).invoke((payload as VehicleModel).id)
            9 -> (target as IdHandler).invoke((payload as ListingItem).id)
            10 -> (target as HomeViewModel).selectVehicle((payload as VehicleModel).id)
            else -> (target as IdHandler).invoke((payload as TroubleCode).code)
        }
    }
}
