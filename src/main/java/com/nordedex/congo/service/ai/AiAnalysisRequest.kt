package com.nordedex.congo.service.ai

/**
 * Only the first nine fields are required. The rest default to null, or false for
 * forceCloudAnalysis. milOn is nullable, so null (not given) is distinct from false.
 */
data class AiAnalysisRequest(
    val dtcCodes: List<String>,
    val vehicleBrand: String,
    val vehicleModel: String,
    val vehicleYear: Int,
    val mileage: Int,
    val transmissionType: String,
    val maintenanceHistory: List<MaintenanceSummary>,
    val fuelType: String,
    val vehicleVin: String? = null,
    val chatQuestion: String? = null,
    /** Tóm tắt cảnh báo dự đoán bảo dưỡng. */
    val maintenancePredictionAlerts: String? = null,
    /** Buộc phân tích bằng AI trên đám mây. */
    val forceCloudAnalysis: Boolean = false,
    /** Đoạn văn bản lấy từ thư viện tri thức cục bộ. */
    val localKnowledgeContext: String? = null,
    /** Dung tích động cơ. */
    val engineDisplacement: String? = null,
    /** Nguồn quãng đường. */
    val mileageSource: String? = null,
    /** Điện áp ắc quy. */
    val batteryVoltage: Double? = null,
    /** Trạng thái đèn MIL. */
    val milOn: Boolean? = null,
    /** Tóm tắt readiness. */
    val readinessSummary: String? = null,
    /** Ghi chú đối chiếu đèn báo trên taplo. */
    val dashboardTelltaleNotes: String? = null
)
