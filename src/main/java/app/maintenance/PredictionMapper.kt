package app.maintenance

import com.nordedex.congo.data.model.HandshakePredictionItem

/** Met les prévisions d'entretien sous la forme des alertes du QR de prise en charge. */
object PredictionMapper {
    /** Une ligne par prévision, par exemple « Filtre à air : proche (600 km) ». */
    fun toHandshake(predictions: List<MaintenancePrediction>): List<HandshakePredictionItem> =
        predictions.map { "${it.type} : ${it.status} (${it.kmRemaining} km)" }
}
