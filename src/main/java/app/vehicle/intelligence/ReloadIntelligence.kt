/*
 * Suspends until the view model finishes refreshing its intelligence.
 */
package app.vehicle.intelligence

internal suspend fun reloadIntelligence(viewModel: VehicleIntelligenceViewModel) {
    viewModel.refreshIntelligence()
}
