package dk.brarono.evcharging.remote.model.map

import app.evcharging.MapBoundingBox
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Whether the EV map's new view differs enough from the one last fetched to fetch again. */
@RunWith(RobolectricTestRunner::class)
class EVChargingMapBoundingBoxComparisonHandlerTest {

    @Test
    fun aViewShiftedSlightlySoutheastIsNotSignificantlyDifferent() {
        val handler = EVChargingMapBoundingBoxComparisonHandler()
        handler.activeBoundingBox = MapBoundingBox(LatLngBounds(LatLng(55.60, 12.50), LatLng(55.70, 12.60)))
        // The two views share 81 % of their area.
        assertFalse(handler.isActiveBoundingBoxSignificantlyDifferent(
            MapBoundingBox(LatLngBounds(LatLng(55.59, 12.51), LatLng(55.69, 12.61)))))
    }
}
