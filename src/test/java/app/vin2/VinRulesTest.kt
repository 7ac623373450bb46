/*
 * Checks the VIN helpers. VinValidator ignores case, spaces and dashes but rejects a forbidden
 * letter or a short string, and parse maps ambiguous letters to digits. VinDecoder reads the model
 * year from the tenth character. VinWmiRepository finds a manufacturer hint from the prefix, or
 * only a region when no manufacturer matches.
 */
package app.vin2

import org.robolectric.RuntimeEnvironment
import app.vin3.VinWmiRepository
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VinRulesTest {

    @Test
    fun separatorsAreIgnoredButForbiddenLettersFail() {
        assertTrue(VinValidator.isValid(" vf1-bb0 5 5f2 3456789 "))
        // Seventeen characters, but it ends in O, a letter VINs exclude.
        assertFalse(VinValidator.isValid("VF1BB055F2345678O"))
        // Only fifteen characters, so it is rejected for length.
        assertFalse(VinValidator.isValid("VF1BB055F234567"))
    }

    @Test
    fun parseReplacesAmbiguousLettersAndListsEachOnce() {
        val parsed = VinValidator.parse("vf1-io0o")
        assertEquals("VF11000", parsed.vin)
        assertEquals(listOf('I' to '1', 'O' to '0'), parsed.corrections)
    }

    @Test
    fun modelYearIsTheLatestOfItsCycleNotPastNextYear() {
        val nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1
        // Code 1 repeats every 30 years from 2001, so the expected year is the latest of 2001,
        // 2031 and so on that is not past next year.
        assertEquals(generateSequence(2001) { it + 30 }.takeWhile { it <= nextYear }.last(), VinDecoder.modelYearFromVin("VF1BB055F12345678"))
        assertEquals(2018, VinDecoder.modelYearFromVin("VF1BB055FJ2345678"))
        // U is not a model-year code, so no year is returned; a five-character string gives none
        // either.
        assertNull(VinDecoder.modelYearFromVin("VF1BB055FU2345678"))
        assertNull(VinDecoder.modelYearFromVin("VF1BB"))
    }

    @Test
    fun wmiHintPrefersTheManufacturerCodeOverTheRegion() {
        val repository = VinWmiRepository(RuntimeEnvironment.getApplication())
        assertEquals("Renault", repository.findHint(" vf1bb055f12345678")!!.manufacturer)
        // JZZ matches no manufacturer, but its leading J resolves a region: zoneOnly, an empty
        // manufacturer and the country Japon.
        val regionOnly = repository.findHint("JZZ12345")!!
        assertTrue(regionOnly.zoneOnly)
        assertEquals("", regionOnly.manufacturer)
        assertEquals("Japon", regionOnly.countryFr)
        assertNull(repository.findHint("   "))
        assertNull(repository.findHint("QQQ"))
    }
}
