package app.loyalty

import org.junit.Assert.assertEquals
import org.junit.Test

class DriverLevelsTest {

    @Test
    fun levelIsTheHighestWhoseMinimumIsReached() {
        assertEquals(1, DriverLevels.levelFor(0).level)
        assertEquals(2, DriverLevels.levelFor(100).level)
        assertEquals(5, DriverLevels.levelFor(2499).level)
        assertEquals(6, DriverLevels.levelFor(100_000).level)
        assertEquals(1, DriverLevels.levelFor(-5).level)
    }

    @Test
    fun progressIsClampedWithinTheLevel() {
        assertEquals(50 to 150, DriverLevels.progressFor(150))
        assertEquals(0 to 100, DriverLevels.progressFor(-5))
        assertEquals(1 to 1, DriverLevels.progressFor(9000))
    }
}
