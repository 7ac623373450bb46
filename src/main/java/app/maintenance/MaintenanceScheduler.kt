/*
 * Records a completed vehicle service, works out when the next one is due, and schedules a
 * reminder for it. recordMaintenance reads the vehicle and its last mileage for the same operation
 * from the repository. It takes service intervals from a bundled JSON asset, which is parsed again
 * on every call. It then saves a MaintenanceRecord, saves an OilData entry when oil details are
 * given, and enqueues one unique WorkManager reminder per vehicle and operation.
 * createMaintenanceRecords calls recordMaintenance once for the main operation and then once per
 * extra operation, and each extra record points back to the main record's id.
 */
package app.maintenance

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.repository.MaintenanceRepository
import com.nordedex.congo.data.model.MaintenanceRecord
import com.nordedex.congo.data.model.OilData
import com.nordedex.congo.data.model.VehicleModel
import com.nordedex.congo.workers.MaintenanceReminderWorker
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Needs the Context both to open the interval asset and to reach WorkManager.
 */
class MaintenanceScheduler(
    private val repository: MaintenanceRepository,
    private val context: Context
) {
    companion object {
        /**
         * Returns null when the object is null, the key is missing, or the value cannot be read as
         * an Int, so callers can chain fallbacks with the elvis operator.
         */
        private fun getInt(obj: com.google.gson.JsonObject?, key: String): Int? =
            obj?.let { if (it.has(key)) runCatching { it.get(key).asInt }.getOrNull() else null }
        private fun getMonths(obj: com.google.gson.JsonObject?): Int? =
            obj?.let { if (it.has("months")) runCatching { it.get("months").asInt }.getOrNull() else null }
    }

    /**
     * Shared by every call, and used only to parse the interval asset into a JsonObject.
     */
    private val gson = Gson()

    suspend fun recordMaintenance(
        vehicleId: String,
        vin: String,
        userId: String,
        operationType: String,
        description: String,
        shopName: String? = null,
        mileage: Int,
        partType: String? = null,
        partBrand: String? = null,
        partNumber: String? = null,
        reference: String,
        mileageOverride: Int? = null,
        isWarranty: Boolean = false,
        cost: String,
        currency: String,
        invoice: String,
        technician: String,
        workshop: String,
        status: String,
        note: String? = null,
        attachment: String? = null,
        tag: String? = null,
        monthsOverride: Int? = null,
        date: Long
    ): String {
        // vehicle may be null, in which case make and model become empty strings and the lookups
        // fall back to the "default" intervals.
        val vehicle = repository.getVehicleModel(vehicleId) as VehicleModel?
        val lastMileage = repository.getLastMaintenanceMileage(vehicleId, operationType, userId) as Int?
        val mileageBeforeCurrent = lastMileage ?: mileage

        // An override is honoured only if it lies ahead of the current mileage; otherwise it is
        // ignored and the interval is computed. An override leaves the next date null.
        val nextService: NextService = if (mileageOverride != null && mileageOverride > mileage) {
            NextService(mileage = mileageOverride, date = null)
        } else {
            val make = vehicle?.brand.orEmpty()
            val model = vehicle?.model.orEmpty()
            val fuel = vehicle?.fuelType?.lowercase().orEmpty()
            val ctx = context
            // Intervals are looked up per brand, then model, then operation type, with a "default" fallback
            val intervals = ctx.assets.open("maintenance_base.json").use { stream ->
                gson.fromJson(
                    stream.bufferedReader().readText(),
                    com.google.gson.JsonObject::class.java
                )
            }
            val defaults = intervals.getAsJsonObject("default")?.getAsJsonObject(operationType)
            val modelData = intervals.getAsJsonObject(make)?.getAsJsonObject(model)
                ?.getAsJsonObject(operationType)
            // A fuel type containing "diesel" or "gazole" picks diesel_km, and any other fuel
            // picks essence_km. Model-specific values win over the defaults.
            val kmByFuel =
                if (fuel.contains("diesel") || fuel.contains("gazole")) getInt(modelData, "diesel_km") ?: getInt(defaults, "diesel_km")
                else getInt(modelData, "essence_km") ?: getInt(defaults, "essence_km")
            val kmDefault = getInt(modelData, "km") ?: getInt(defaults, "km")
            // Fallback order is fuel-specific, then the generic "km" key, then 5000. The minimum
            // of 1 keeps the interval positive.
            val kmInterval = (kmByFuel ?: kmDefault ?: 5000).coerceAtLeast(1)
            val monthsInterval = getMonths(modelData) ?: getMonths(defaults)
            NextService(
                mileage = (max(mileageBeforeCurrent, mileage) + kmInterval).let { if (it < mileage + 1) mileage + 1 else it },
                date = monthsInterval?.let { System.currentTimeMillis() + TimeUnit.DAYS.toMillis((it.toLong()) * 30) }
            )
        }

        // A positive monthsOverride replaces the date but keeps the computed mileage. It counts
        // from the service date rather than from the current time, so 3 months after date gives
        // date + 90 days.
        val finalNext = if (monthsOverride != null && monthsOverride > 0) {
            NextService(nextService.mileage, date + TimeUnit.DAYS.toMillis((monthsOverride.toLong()) * 30))
        } else nextService

        // notes falls back to reference when note is null. costTotal becomes null when cost is not
        // a whole number, so "12.50" is stored as null.
        val maintenance = MaintenanceRecord(
            vehicleId = vehicleId,
            userId = userId,
            vinKey = vin,
            operationType = operationType,
            doneAt = date,
            mileageAtService = mileage,
            oilType = partType,
            oilBrand = partBrand,
            oilGrade = partNumber,
            nextServiceMileage = finalNext.mileage,
            nextServiceDate = finalNext.date,
            notes = note ?: reference,
            operationFreeText = description,
            partnerName = shopName,
            costTotal = cost.toIntOrNull(),
            otherShop = workshop,
            parentMaintenanceId = attachment,
            otherMechanic = technician
        )
        val recordId = repository.saveMaintenance(maintenance).toString()

        // Oil data is stored only when both type and brand are non-blank and the vehicle model is
        // known.
        if (!partType.isNullOrBlank() && !partBrand.isNullOrBlank() && vehicle != null) {
            repository.saveOilData(
                OilData(
                    vehicleBrand = vehicle.brand,
                    vehicleModel = vehicle.model,
                    vehicleYear = vehicle.year,
                    fuelType = vehicle.fuelType,
                    oilType = partType,
                    oilBrand = partBrand,
                    oilGrade = partNumber ?: "",
                    mileageAtChange = mileage,
                    kmSinceLastChange = (mileage - mileageBeforeCurrent).coerceAtLeast(0),
                    climaticContext = "tropical"
                )
            )
        }

        // The reminder fires after a fixed 90 days, whatever the computed next date is.
        val threeMonths = 90L
        val delay = TimeUnit.DAYS.toMillis(threeMonths)
        val reminderRequest = OneTimeWorkRequestBuilder<MaintenanceReminderWorker>()
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(
                workDataOf(
                    "vehicleId" to vehicleId,
                    "operationType" to operationType,
                    "nextMileage" to finalNext.mileage
                )
            )
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "reminder_${vehicleId}_${operationType}",
                ExistingWorkPolicy.KEEP,
                reminderRequest
            )

        return recordId
    }

    suspend fun createMaintenanceRecords(
        vehicleId: String,
        vin: String,
        userId: String,
        operationType: String,
        description: String,
        shopName: String?,
        mileage: Int,
        partType: String?,
        partBrand: String?,
        partNumber: String?,
        reference: String,
        mileageOverride: Int?,
        isWarranty: Boolean,
        cost: String,
        currency: String,
        invoice: String,
        technician: String,
        workshop: String,
        status: String,
        note: String?,
        tag: String?,
        monthsOverride: Int?,
        operations: List<String>
    ): List<String> {
        // One timestamp is shared, so the main record and all extra records get the same doneAt.
        val baseRecordDate = System.currentTimeMillis()
        val baseRecordId = recordMaintenance(
            vehicleId = vehicleId,
            vin = vin,
            userId = userId,
            operationType = operationType,
            description = description,
            shopName = shopName,
            mileage = mileage,
            partType = partType,
            partBrand = partBrand,
            partNumber = partNumber,
            reference = reference,
            mileageOverride = mileageOverride,
            isWarranty = isWarranty,
            cost = cost,
            currency = currency,
            invoice = invoice,
            technician = technician,
            workshop = workshop,
            status = status,
            note = note,
            tag = tag,
            monthsOverride = monthsOverride,
            date = baseRecordDate
        )
        // The main record's id is always first, followed by extra ids in the order they were
        // processed.
        val ids = mutableListOf(baseRecordId)
        // Extra operations are linked to the base record through its id
        operations.distinct().forEach { op ->
            val operationCode = MaintenanceOperations.displayName(null, op) ?: return@forEach
            // Extra records carry no override or part data, so their next service comes from the
            // asset intervals. attachment stores the main id as parentMaintenanceId.
            val id = recordMaintenance(
                vehicleId = vehicleId,
                vin = vin,
                userId = userId,
                operationType = operationCode,
                description = op,
                shopName = null,
                mileage = mileage,
                partType = null,
                partBrand = null,
                partNumber = null,
                reference = "Créé automatiquement avec la vidange",
                mileageOverride = null,
                isWarranty = false,
                cost = cost,
                currency = currency,
                invoice = invoice,
                technician = technician,
                workshop = workshop,
                status = status,
                note = null,
                attachment = baseRecordId,
                tag = null,
                monthsOverride = null,
                date = baseRecordDate
            )
            ids.add(id)
        }
        return ids
    }
}
