/*
 * Runs under Robolectric and checks two things on VehicleModel: garage visibility, and
 * toVehicleModelSafe turning a DocumentSnapshot built from a plain map into a model, or into null
 * when conversion fails.
 */
package com.nordedex.congo.data.model

import com.google.firebase.firestore.DocumentSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VehicleModelTest {

    @Test
    fun garageShowsOnlyVehiclesThatAreNotArchived() {
        // Visibility depends only on isArchived here: the default model shows, and the archived
        // one does not.
        assertTrue(VehicleModel(id = "v1").isVisibleInGarage())
        assertFalse(VehicleModel(id = "v1", isArchived = true).isVisibleInGarage())
    }

    @Test
    fun documentIsReadIntoTheModelWithItsStoredFieldNames() {
        // The stored names isActive and isArchived fill the boolean properties, the Long 2012L
        // becomes an Int year, and the unknown field is dropped.
        val doc = DocumentSnapshot("v1", mapOf(
            "brand" to "Toyota", "year" to 2012L, "isActive" to true, "isArchived" to true,
            "mileageHistory" to listOf(mapOf("km" to 1000L)), "unknownField" to "ignored",
        ))
        val vehicle = doc.toVehicleModelSafe()!!
        assertEquals("Toyota", vehicle.brand)
        assertEquals(2012, vehicle.year)
        assertTrue(vehicle.isActive)
        assertFalse(vehicle.isVisibleInGarage())
        // mileageHistory entries stay raw maps, so km keeps its stored Long type.
        assertEquals(1000L, vehicle.mileageHistory.single()["km"])
    }

    @Test
    fun documentThatCannotBeConvertedIsSkippedInsteadOfThrowing() {
        // A wrong type fails conversion and gives null, whether it is a text year or a list brand.
        assertNull(DocumentSnapshot("v2", mapOf("year" to "deux mille douze")).toVehicleModelSafe())
        assertNull(DocumentSnapshot("v3", mapOf("brand" to listOf("Toyota"))).toVehicleModelSafe())
    }
}
