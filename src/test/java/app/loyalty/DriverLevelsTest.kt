/*
 * Pins the driver level table: levelFor gives the highest level whose minimum is reached, from 1
 * at zero or negative points up to 6 from 2500.
 */
package app.loyalty

import org.junit.Assert.assertEquals
import org.junit.Test

class DriverLevelsTest {

    @Test
    fun levelIsTheHighestWhoseMinimumIsReached() {
        assertEquals(1, DriverLevels.levelFor(0).level)
        // Each boundary: the last point below a level's minimum, then the minimum itself.
        listOf(100 to 2, 250 to 3, 500 to 4, 1000 to 5, 2500 to 6).forEach { (min, level) ->
            assertEquals(level - 1, DriverLevels.levelFor(min - 1).level)
            assertEquals(level, DriverLevels.levelFor(min).level)
        }
        assertEquals(6, DriverLevels.levelFor(100_000).level)
        assertEquals(1, DriverLevels.levelFor(-5).level)
    }

    @Test
    fun progressIsClampedWithinTheLevel() {
        // 150 points is 50 into level 2, whose span from 100 to 250 is 150; at the top level the
        // pair is 1 to 1.
        assertEquals(50 to 150, DriverLevels.progressFor(150))
        assertEquals(0 to 100, DriverLevels.progressFor(-5))
        assertEquals(1 to 1, DriverLevels.progressFor(9000))
    }
}
