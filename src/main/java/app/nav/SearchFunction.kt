package app.nav

import app.vehicle2.AddVehicleViewModel

// Bound reference to the view model's suspending VIN search.
internal fun vinSearchFunction(viewModel: AddVehicleViewModel): suspend (String) -> Any? =
    viewModel::decodeFullVin
