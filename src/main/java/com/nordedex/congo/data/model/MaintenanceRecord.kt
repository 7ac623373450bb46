/*
 * Holds one maintenance entry for a vehicle as an immutable value, with every property defaulted
 * so a record can be built with no arguments. equals and hashCode are written out by hand over the
 * same 29 properties in the same order, so records that compare equal also hash alike and work as
 * set members or map keys. doneAt defaults to the clock reading at construction, so two records
 * built from defaults alone usually differ.
 */
package com.nordedex.congo.data.model

/**
 * Unset mileages default to 0 rather than null, so an unset mileage and a real reading of zero
 * look the same.
 */
data class MaintenanceRecord(
    val id: String = "",
    val vehicleId: String = "",
    val userId: String = "",
    val operationType: String = "",

    // Vidange & Service
    val doneAt: Long = System.currentTimeMillis(),
    val mileageAtService: Int = 0,
    val oilBrand: String? = null,
    val oilGrade: String? = null, // "Viscosité"
    val oilType: String? = null,
    val batteryBrand: String? = null,

    val nextServiceMileage: Int = 0,
    val nextServiceDate: Long? = null,

    val validatedByUser: Boolean = false,
    val notes: String? = null,
    val operationKey: String = "",
    val operationFreeText: String? = null,
    val transmissionRelated: Boolean = false,
    val providerType: String = "other",
    val partnerId: String? = null,
    val partnerName: String? = null,
    val partnerType: String? = null,
    val otherMechanic: String? = null,
    val otherShop: String? = null,
    val gearboxOilSpec: String? = null,
    val source: String? = null,
    val fieldInterventionId: String? = null,
    val costTotal: Int? = null,
    val parentMaintenanceId: String? = null,
    val vinKey: String = ""
) {
    /**
     * Each property is compared with ==, which treats two nulls as equal, so a copy() with nothing
     * changed still compares equal.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class is final, so this check rejects every object that is not exactly a
        // MaintenanceRecord.
        if (other !is MaintenanceRecord) return false
        return id == other.id && vehicleId == other.vehicleId && userId == other.userId &&
            operationType == other.operationType && doneAt == other.doneAt && mileageAtService == other.mileageAtService &&
            oilBrand == other.oilBrand && oilGrade == other.oilGrade && oilType == other.oilType &&
            batteryBrand == other.batteryBrand && nextServiceMileage == other.nextServiceMileage &&
            nextServiceDate == other.nextServiceDate && validatedByUser == other.validatedByUser &&
            notes == other.notes && operationKey == other.operationKey &&
            operationFreeText == other.operationFreeText && transmissionRelated == other.transmissionRelated &&
            providerType == other.providerType && partnerId == other.partnerId &&
            partnerName == other.partnerName && partnerType == other.partnerType &&
            otherMechanic == other.otherMechanic && otherShop == other.otherShop &&
            gearboxOilSpec == other.gearboxOilSpec && source == other.source &&
            fieldInterventionId == other.fieldInterventionId && costTotal == other.costTotal &&
            parentMaintenanceId == other.parentMaintenanceId && vinKey == other.vinKey
    }
    /**
     * Folds each property in the same order as equals, multiplying the running value by 31 before
     * adding the next hash; Int overflow wraps silently instead of throwing.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + vehicleId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + operationType.hashCode()
        // A Long hash mixes its upper and lower 32 bits, so a millisecond timestamp still fits the
        // Int result.
        result = 31 * result + doneAt.hashCode()
        // An Int hashes to itself, so a mileage of 42000 adds exactly 42000 after the multiply.
        result = 31 * result + mileageAtService.hashCode()
        // A null optional adds 0, leaving the running value only multiplied by 31.
        result = 31 * result + (oilBrand?.hashCode() ?: 0)
        result = 31 * result + (oilGrade?.hashCode() ?: 0)
        result = 31 * result + (oilType?.hashCode() ?: 0)
        result = 31 * result + (batteryBrand?.hashCode() ?: 0)
        result = 31 * result + nextServiceMileage.hashCode()
        result = 31 * result + (nextServiceDate?.hashCode() ?: 0)
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false.
        result = 31 * result + validatedByUser.hashCode()
        result = 31 * result + (notes?.hashCode() ?: 0)
        result = 31 * result + operationKey.hashCode()
        result = 31 * result + (operationFreeText?.hashCode() ?: 0)
        result = 31 * result + transmissionRelated.hashCode()
        result = 31 * result + providerType.hashCode()
        result = 31 * result + (partnerId?.hashCode() ?: 0)
        result = 31 * result + (partnerName?.hashCode() ?: 0)
        result = 31 * result + (partnerType?.hashCode() ?: 0)
        result = 31 * result + (otherMechanic?.hashCode() ?: 0)
        result = 31 * result + (otherShop?.hashCode() ?: 0)
        result = 31 * result + (gearboxOilSpec?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (fieldInterventionId?.hashCode() ?: 0)
        // A null cost and a cost of 0 add the same amount here, but equals still tells them apart.
        result = 31 * result + (costTotal?.hashCode() ?: 0)
        result = 31 * result + (parentMaintenanceId?.hashCode() ?: 0)
        result = 31 * result + vinKey.hashCode()
        return result
    }
}
