/*
 * Holds the header text, code and colour for one parking area in two forms: Observable fields for
 * data binding and a StateFlow of ParkingHeaderInfoUiData. The flow starts with the location,
 * parking type and camera flag, and init then fills name, code and colour through
 * updateStateFromParkingArea. Later calls update the same flow with copy, so fields they do not
 * pass keep their values.
 */
package shape.dk.okbil.pages.find.parking.area

import android.graphics.Bitmap
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import com.google.android.gms.maps.model.LatLng
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import shape.dk.okbil.pages.find.parking.di.ParkingEntryPoint
import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator
import shape.dk.okbil.pages.find.utilities.makeParkingMarkerBitmap

class ParkingAreaNameAndCodeViewModel(
    val parkingArea: ParkingAreaProtocol? = null,
    initialParkingLocation: LatLng? = null,
) {
    val name: ObservableField<String> = ObservableField("")
    val physicalId: ObservableField<String> = ObservableField("")
    val areaColor: ObservableField<Int> = ObservableField()
    val showAreaCode: ObservableBoolean = ObservableBoolean(false)
    val fontSize: ObservableFloat = ObservableFloat(17F)
    /**
     * Resolved from ParkingEntryPoint.entry at construction, so that entry point must be available
     * before this view model is created.
     */
    private val markerGenerator: ParkingAreaMarkerGenerator = ParkingEntryPoint.entry.markerGenerator()

    private val _parkingHeaderInfo = MutableStateFlow(
        ParkingHeaderInfoUiData(
            parkingLocation = initialParkingLocation,
            parkingAreaType = parkingArea?.parkingType,
            isAutomaticCameraParking = parkingArea?.isAutomaticCameraParking == true,
        )
    )
    val parkingHeaderInfo: StateFlow<ParkingHeaderInfoUiData> =
        _parkingHeaderInfo.asStateFlow()

    init {
        updateStateFromParkingArea(parkingArea)
    }

    fun makeMiniMarkerBitMap(): Bitmap? {
        // Without an area there is nothing to draw, so callers get null instead of a bitmap.
        val parkingArea = parkingArea ?: return null

        return makeParkingMarkerBitmap(markerGenerator, parkingArea, MapZoomLevel.furthestIn)
    }

    fun setMiniMapVisibility(isVisible: Boolean) {
        _parkingHeaderInfo.update { it.copy(isMiniMapVisible = isVisible) }
    }

    /**
     * The camera flag is taken again from the constructor's parkingArea, not from any area later
     * passed to updateStateFromParkingArea.
     */
    fun updateParkingLocation(latLng: LatLng?) {
        _parkingHeaderInfo.update {
            it.copy(
                parkingLocation = latLng,
                isAutomaticCameraParking = parkingArea?.isAutomaticCameraParking == true,
            )
        }
    }

    /**
     * The parameter shadows the property, which never changes, so the mini marker and the camera
     * flag keep using the constructor's area. In the flow a null area becomes an empty name and
     * code and colour 0. showAreaCode is true only for a non-blank code, so " " hides it.
     */
    fun updateStateFromParkingArea(parkingArea: ParkingAreaProtocol?) {
        _parkingHeaderInfo.update {
            it.copy(
                name = parkingArea?.name ?: "",
                physicalId = parkingArea?.physicalId ?: "",
                areaColor = parkingArea?.areaColor ?: 0,
                showAreaCode = !parkingArea?.physicalId.isNullOrBlank(),
                fontSize = 17F,
            )
        }

        // Only name and showAreaCode are reset here; the physicalId and areaColor observables keep
        // whatever they last held.
        if (parkingArea == null) {
            name.set("")
            showAreaCode.set(false)
            return
        }

        // A blank code hides the label but leaves the previous physicalId value in place.
        if (parkingArea.physicalId.isNullOrBlank().not()) {
            physicalId.set(parkingArea.physicalId)
            showAreaCode.set(true)
        } else {
            showAreaCode.set(false)
        }

        name.set(parkingArea.name)
        areaColor.set(parkingArea.areaColor)
    }
}
