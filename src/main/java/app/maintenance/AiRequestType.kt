package app.maintenance

/**
 * Type de demande IA ; les appelants n'utilisent que la question simple.
 */
enum class AiRequestType {
    SIMPLE_QUERY,
}
