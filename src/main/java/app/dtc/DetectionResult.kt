package app.dtc

/** Résultat de [AdapterProbe.probe]. */
typealias DetectionResult = DeviceProfileDetectionResult
