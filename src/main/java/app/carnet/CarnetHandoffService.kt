package app.carnet

import app.carnet.qr.CarnetQrPayloadBuilder
import com.nordedex.congo.data.model.VehicleCarnetQrPayload
import com.nordedex.congo.data.model.VehicleModel

/**
 * Compose le payload QR signé d'un véhicule (sans entretien joint).
 */
object CarnetHandoffService {
    suspend fun composePayload(vehicle: VehicleModel): VehicleCarnetQrPayload =
        CarnetQrPayloadBuilder.buildQrPayload(vehicle, emptyList())
}
