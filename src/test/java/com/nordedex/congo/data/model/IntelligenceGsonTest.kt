/*
 * Checks that IntelligenceGson.instance reads a VehicleIntelligenceModel leniently. Costs given as
 * objects, bare numbers or free text all become CostRange values, and parseCostText handles text
 * without a price. Timestamps may come as a number or as an object, and a single string can fill a
 * list field. Every model goes through parse, so each test uses the same Gson instance.
 */
package com.nordedex.congo.data.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IntelligenceGsonTest {

    private fun parse(json: String): VehicleIntelligenceModel =
        IntelligenceGson.instance.fromJson(json, VehicleIntelligenceModel::class.java)

    @Test
    fun costsAreReadFromObjectsNumbersAndFreeText() {
        // Shows the four cost shapes side by side: an object with mixed string and number fields,
        // a bare number, a reversed range with a bracketed note, and a lone price after leading
        // words.
        val model = parse("""{"maintenanceCosts": {
            "oilChange": {"minFcfa": "15 000", "maxFcfa": 25000, "note": 3},
            "timingBelt": 120000,
            "brakes": "40 000 - 25 000 FCFA (plaquettes)",
            "transmission": "à partir de 300 000 FCFA"}}""")
        val costs = model.maintenanceCosts
        // The spaced string "15 000" is read as 15000, and the numeric note 3 becomes the text
        // "3".
        assertEquals(CostRange(15000, 25000, "3"), costs.oilChange)
        assertEquals(CostRange(120000, 120000), costs.timingBelt)
        // The range written high to low comes out ordered, 25000 to 40000, and the bracketed word
        // becomes the note.
        assertEquals(CostRange(25000, 40000, "plaquettes"), costs.brakes)
        assertEquals(CostRange(300000, 300000, "à partir de"), costs.transmission)
    }

    @Test
    fun unpricedOrBlankCostTextKeepsTheTextOrGivesNothing() {
        // The text is trimmed; text with no number gives 0 to 0 with the text as note, and blank
        // text gives null.
        assertEquals(CostRange(0, 0, "à confirmer"), parseCostText(" à confirmer "))
        assertNull(parseCostText("   "))
    }

    @Test
    fun timestampsAndCountersAreReadLeniently() {
        val model = parse("""{"expertScore": "7", "generatedAt": 1500,
            "expiresAt": {"_seconds": 10, "_nanoseconds": 5}, "congoSpecificWarnings": "Routes"}""")
        assertEquals(7, model.expertScore)
        // 1500 is read as milliseconds: 1500 ms is 1 s plus 500 ms, which is 500_000_000 ns.
        assertEquals(1L, model.generatedAt!!.seconds)
        assertEquals(500_000_000, model.generatedAt!!.nanoseconds)
        assertEquals(10L, model.expiresAt!!.seconds)
        assertEquals(listOf("Routes"), model.congoSpecificWarnings)
        // An object with only "nanoseconds", with no underscore and no seconds, gives null instead
        // of a zero timestamp.
        assertNull(parse("""{"expiresAt": {"nanoseconds": 5}}""").expiresAt)
    }
}
