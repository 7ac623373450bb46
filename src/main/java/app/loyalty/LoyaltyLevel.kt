/*
 * Holds one loyalty tier: its number, a name, a minimum point count and a nullable exclusive
 * maximum, with its own hashing and text output.
 */
package app.loyalty

data class LoyaltyLevel(
    val level: Int,
    @JvmField val minPoints: Int,
    @JvmField val maxPointsExclusive: Int?,
    val name: String
) {
    // Hash and text follow the order level, name, minPoints, maxPointsExclusive.
    override fun hashCode(): Int {
        var result = level.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + minPoints.hashCode()
        // A null maximum adds 0, so hashing never fails on it.
        result = result * 31 + (maxPointsExclusive?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LoyaltyLevel(level=$level, name=$name, minPoints=$minPoints, maxPointsExclusive=$maxPointsExclusive)"
}
