/*
 * Feeds raw adapter text straight to the two parsers: ObdParser in this package, and
 * app.dtc.ObdParser imported as DtcParser. The tests cover error and blank replies, bad hex,
 * multi-frame VIN text and the optional count byte of mode 03 replies.
 */
package app.maintenance

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.dtc.ObdParser as DtcParser

class ObdParsingTest {
    @Test
    fun errorAndShortRepliesCountAsNoData() {
        assertEquals(NoDataResult("NO DATA"), ObdParser.parseResponse("NO DATA"))
        assertEquals(NoDataResult(null), ObdParser.parseResponse(" "))
        assertEquals(VinNotFound, ObdParser.parseVin("UNABLE TO CONNECT"))
        // A lone "41" with no data after it counts as an error reply, just like "?".
        assertTrue(DtcParser.isErrorResponse("?"))
        assertTrue(DtcParser.isErrorResponse("41"))
    }

    @Test
    fun badHexEndsTheReadingOrYieldsNothing() {
        // Unparsable hex yields rpm 0 rather than an exception, while parseResponse gives
        // ParseError carrying the raw text.
        assertEquals(0, ObdParser.parseRpm("41 0C ZZ"))
        assertEquals(ParseError("41 0D 32"), ObdParser.parseResponse("41 0D 32"))
        // The G in the second code ends the reading, so only the code before it is kept.
        assertEquals(listOf("P0133"), DtcParser.parseDtcs("0133G104", 4, null).map { it.code })
    }

    @Test
    fun multiFrameAndCountBytesAreHandled() {
        val vin = "014\r0: 49 02 01 56 46 31\r1: 52 46 42 30 30 31 32\r2: 33 34 35 36 37 38 39"
        assertEquals(VinSuccess("VF1RFB00123456789"), ObdParser.parseVin(vin))
        assertEquals(listOf("P0133", "P0420"), DtcParser.parseMode03Response("43 02 01 33 04 20").map { it.code })
        // With or without a leading count byte the same two codes come out, and the 00 00 padding
        // yields no code.
        assertEquals(listOf("P0133", "P0420"), DtcParser.parseMode03Response("43 01 33 04 20 00 00").map { it.code })
        assertEquals(listOf("C0035" to 8), DtcParser.parseUdsResponse("59 02 FF 40 35 00 08").map { it.code to it.statusByte })
    }
}
