/*
 * Rebuilds a buying assessment and all its nested parts so that no string or nested object is null
 * and no list is null or holds null elements. The public extension copies the top level and calls
 * a private sanitizer for each nested type, which calls the element sanitizers in turn. orDefault
 * and cleanList do the actual replacement.
 */
package com.nordedex.congo.data.model

/**
 * Returns a new instance and leaves the receiver untouched; createdAt, expiresAt, cost and
 * localOnly are copied as they are, while a null status becomes "completed".
 */
fun BuyingAssessmentModel.sanitized(): BuyingAssessmentModel = BuyingAssessmentModel(
    id                 = id.orDefault(""),
    userId             = userId.orDefault(""),
    createdAt          = createdAt,
    expiresAt          = expiresAt,
    vehicleQueried     = vehicleQueried.orDefault(VehicleQuery()).sanitized(),
    context            = context.orDefault(BuyingContext()).sanitized(),
    output             = output.orDefault(BuyingOutput()).sanitized(),
    status             = status.orDefault("completed"),
    generationCostUsd  = generationCostUsd,
    localOnly          = localOnly
)

/**
 * vin, year, mileage and asking price are copied unchanged; for example, a null fuelType becomes
 * "essence" and a null transmissionType becomes "automatique".
 */
private fun VehicleQuery.sanitized(): VehicleQuery = VehicleQuery(
    vin           = vin,
    brand         = brand.orDefault(""),
    model         = model.orDefault(""),
    year          = year,
    mileageKm     = mileageKm,
    askingPriceFcfa = askingPriceFcfa,
    fuelType      = fuelType.orDefault("essence"),
    transmissionType = transmissionType.orDefault("automatique"),
    sellerLocation = sellerLocation.orDefault(""),
    vinFamilyKey  = vinFamilyKey.orDefault("")
)

/**
 * These fallback strings match the defaults declared in BuyingContext, so a null field ends with
 * the same value as a freshly built context.
 */
private fun BuyingContext.sanitized(): BuyingContext = BuyingContext(
    intendedUseCase              = intendedUseCase.orDefault("daily"),
    monthlyBudgetMaintenanceFcfa = monthlyBudgetMaintenanceFcfa,
    drivingConditions            = drivingConditions.orDefault("mixed"),
    importedOrLocal              = importedOrLocal.orDefault("local")
)

/**
 * Every list goes through cleanList, and checklist and red-flag elements are sanitized as well; a
 * missing cost projection becomes an empty CostProjection(), and scores, prices and inspection
 * fields are copied.
 */
private fun BuyingOutput.sanitized(): BuyingOutput = BuyingOutput(
    overallScore             = overallScore,
    recommendation           = recommendation.orDefault(""),
    verdict                  = verdict.orDefault(""),
    inspectionChecklist      = inspectionChecklist.cleanList().map { it.sanitized() },
    questionsToAskSeller     = questionsToAskSeller.cleanList(),
    documentsToRequest       = documentsToRequest.cleanList(),
    redFlags                 = redFlags.cleanList().map { it.sanitized() },
    knownModelIssues         = knownModelIssues.cleanList(),
    marketValueFcfa          = marketValueFcfa,
    negotiationMarginPercent = negotiationMarginPercent,
    negotiationLevers        = negotiationLevers.cleanList(),
    fairPriceFcfa            = fairPriceFcfa,
    exploitationCost12m      = exploitationCost12m.orDefault(CostProjection()),
    exploitationCost24m      = exploitationCost24m.orDefault(CostProjection()),
    exploitationCost36m      = exploitationCost36m.orDefault(CostProjection()),
    recommendInspection      = recommendInspection,
    inspectionJustification  = inspectionJustification
)

/**
 * Checklist cleaning goes two levels deep: categories first, then the points inside each one.
 */
private fun InspectionCategory.sanitized(): InspectionCategory = InspectionCategory(
    category = category.orDefault(""),
    points   = points.cleanList().map { it.sanitized() }
)

/**
 * A null severity falls back to "important"; checked is kept.
 */
private fun InspectionPoint.sanitized(): InspectionPoint = InspectionPoint(
    label       = label.orDefault(""),
    howToCheck  = howToCheck.orDefault(""),
    severity    = severity.orDefault("important"),
    checked     = checked
)

/**
 * A red flag's severity falls back to "warning", not the "important" used for inspection points.
 */
private fun RedFlag.sanitized(): RedFlag = RedFlag(
    title       = title.orDefault(""),
    description = description.orDefault(""),
    severity    = severity.orDefault("warning")
)

/**
 * The receiver is typed nullable, so the null check runs even on properties declared non-null,
 * replacing any null that a reflective decoder left there.
 */
private fun <T> T?.orDefault(default: T): T = this ?: default

/**
 * Keeps element order: [a, null, b] becomes [a, b], and a null list becomes an empty one.
 */
private fun <T> List<T?>?.cleanList(): List<T> = this?.filterNotNull().orEmpty()
