package app.vehicle2

/** Mode de saisie choisi dans le formulaire d'ajout de véhicule. */
enum class AddVehicleUiState { AUTOVIN, CAMERA_OCR, MANUAL }
