/*
 * Carries the inputs of one AI request. Every field has a default, so callers set only what they
 * know; type defaults to SIMPLE_QUERY and dtcCodes to an empty list.
 */
package app.maintenance

data class AiRequest(
    val type: AiRequestType = AiRequestType.SIMPLE_QUERY,
    val dtcCode: String? = null,
    val dtcCodes: List<String> = emptyList(),
    val brand: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val mileage: Int? = null,
    val fuelType: String? = null,
    val protocol: String? = null
)
