/*
 * Checks under Robolectric that ParkingAreaMarkerGenerator turns one parking area into a pin
 * bitmap of non-zero size at medium zoom.
 */
package shape.dk.okbil.pages.find.parking.utils

import com.google.gson.JsonObject
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.parkingkit.entities.areas.ParkingArea
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The parking map's pin is drawn from its data-binding layout, which DataBindingUtil finds through the app's mapper. */
@RunWith(RobolectricTestRunner::class)
class ParkingAreaMarkerGeneratorTest {

    @Test
    fun aCameraParkingAreaGetsAPinBitmap() {
        // The area has an empty geoJson and nulls for its optional fields, so the generator gets
        // no geometry and no provider.
        val area = ParkingArea(
            id = "a1", name = "Havnen", information = null, parkingType = "hus", geoJson = JsonObject(),
            showOnMap = true, physicalId = null, providerName = "OK", areaType = "parking", provider = null,
            isOverlapping = false, maxDurationMinutes = null, initialFreeMinutes = 0, colorHex = "FF00FF",
            providerAreaId = null, paymentFlowTypeString = "automatic_start_automatic_stop"
        )
        val bitmap = ParkingAreaMarkerGenerator(RuntimeEnvironment.getApplication())
            .getParkingMapMarkerIconBitmap(area, MapZoomLevel.medium)
        // Only the size is checked, so any pin with positive width and height passes, whatever it
        // draws.
        assertTrue(bitmap.width > 0 && bitmap.height > 0)
    }
}
