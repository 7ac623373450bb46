package app.maintenance.catalog

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.nordedex.congo.data.model.DigitalProduct
import com.nordedex.congo.data.model.MaintenanceCatalogEntry
import com.nordedex.congo.data.model.ShopProduct
import com.nordedex.congo.data.model.VehicleModel
import http2.Connection
import http2.FrameReader
import ioutil.closeQuietly
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.launch
import lambdas.SuspendTask
import listing.ListingItem
import models.ModelListViewModel
import obd.TroubleCode
import ordering.openOrder
import shop.CustomCheckout
import shop.DigitalProductHandler
import vehicle.IdHandler

// Callbacks without arguments, picked by kind.
class DeferredAction(val kind: Int, val target: Any?, val payload: Any?) : () -> Unit {
    /**
     * Kind 1 keeps the reader as target and the connection as payload.
     */
    constructor(connection: Connection, reader: FrameReader) : this(1, reader, connection)

    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = target as MaintenanceCatalogViewModel
                val operationKey = (payload as MaintenanceCatalogEntry).operationKey
                viewModel.viewModelScope.launch(block = SuspendTask(viewModel, operationKey, null, 12))
            }
            1 -> {
                val connection = payload as Connection
                val reader = target as FrameReader
                try {
                    // The first frame must be the settings preface. Otherwise the IOException
                    // below closes the connection.
                    if (!reader.nextFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    while (reader.nextFrame(false, this)) {
                    }
                } catch (e: IOException) {
                    // Each exit path closes the connection with its own codes: (2, 2) with the
                    // cause on IOException, (3, 3) on any other Throwable, which is then rethrown,
                    // and (1, 9) when the frames run out. The reader is closed on all three paths.
                    connection.close(2, 2, e)
                    closeQuietly(reader)
                    return
                } catch (e: Throwable) {
                    connection.close(3, 3, null)
                    closeQuietly(reader)
                    throw e
                }
                connection.close(1, 9, null)
                closeQuietly(reader)
            }
            2 -> {
                // The request is URL-encoded so that its characters cannot break the query string.
                val url = "https://shop.example/checkout/custom?req=${Uri.encode((target as CustomCheckout).request)}"
                (payload as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            3 -> (target as CallbackRef).invoke(payload as String)
            4 -> (target as Function1<String, Unit>).invoke((payload as DigitalProduct).id)
            5 -> (target as DigitalProductHandler).invoke(payload as DigitalProduct)
            6 -> (target as Function1<String, Unit>).invoke((payload as ShopProduct).id)
            // The price uses French digit grouping with no decimals. For example, 12500 becomes
            // "12 500", and 12499.6 rounds to "12 500".
            7 -> openOrder(target as Context, payload as ShopProduct, NumberFormat.getNumberInstance(Locale.FRANCE).apply { maximumFractionDigits = 0 }.format((payload as ShopProduct).price))
            8 -> (target as IdHandler).invoke((payload as VehicleModel).id)
            9 -> (target as IdHandler).invoke((payload as ListingItem).id)
            10 -> (target as ModelListViewModel).selectModel((payload as VehicleModel).id)
            else -> (target as IdHandler).invoke((payload as TroubleCode).code)
        }
    }
}
