/*
 * Models three kinds of form action as one closed hierarchy, so a `when` over it can cover every
 * case: prefilling the add-vehicle form, prefilling the service-log form, or navigating to a
 * route.
 */
package com.nordedex.congo.data.model

sealed class FormFillAction {
    /**
     * Every field is nullable; chassisNumber and vinSource also default to null, so callers can
     * leave them out.
     */
    data class FillAddVehicle(
        val brand: String?,
        val model: String?,
        val year: Int?,
        val mileage: Int?,
        val fuelType: String?,
        val transmissionType: String?,
        val color: String?,
        val licensePlate: String?,
        val chassisNumber: String? = null,
        val vinSource: String? = null
    ) : FormFillAction()

    data class FillLogService(
        val operationKey: String?,
        val operationLabel: String?,
        val mileage: Int?,
        val nextMaintenanceMileage: Int?,
        val notes: String?,
        val providerType: String?,
        val partnerName: String?,
        val otherMechanic: String?,
        val otherShop: String?,
        val oilGrade: String?,
        val gearboxOilSpec: String?
    ) : FormFillAction()

    /**
     * Unlike the fill variants, both route and label are required and non-null.
     */
    data class NavigateTo(
        val route: String,
        val label: String
    ) : FormFillAction()
}
