/*
 * Prepares one row of the parking-area picker for data binding. At construction setContent fills
 * title, description, code, colour, icon and whether the row can be chosen, and a click hands the
 * row's area to the selected callback. Text and selectability depend on the area's concrete type.
 * The icon depends on the parking type and on whether parking with the app is possible.
 */
package shape.dk.okbil.pages.find.parking.area

import android.view.View
import androidx.databinding.ObservableField
import dk.brarono.okbilistkit.R
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.parkingkit.entities.areas.ParkingAreaParkingType
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.parkingkit.entities.areas.ProhibitedParkingArea
import shape.dk.okbil.CustomApplication
import dk.brarono.okbilistkit.entities.parking.parking_areas.canParkWithApp as canParkingWithApp

class ParkingAreaSelectionItemViewModel(
    val parkingArea: ParkingAreaProtocol,
    val selected: ((value: ParkingAreaProtocol) -> Unit)
) {

    val title: ObservableField<String> = ObservableField()
    val description: ObservableField<String> = ObservableField()
    val physicalId: ObservableField<String> = ObservableField()
    val areaColor: ObservableField<Int> = ObservableField()
    val image: ObservableField<Int> = ObservableField()
    val descriptionTextColor: ObservableField<Int> = ObservableField()
    val isSelectable: ObservableField<Boolean> = ObservableField()

    init {
        setContent()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClicked(v: View) {
        selected(parkingArea)
    }

    fun setContent() {
        physicalId.set(parkingArea.physicalId)
        areaColor.set(parkingArea.areaColor)

        when (parkingArea) {
            is ParkingArea -> {
                title.set(parkingArea.name)
                // Only paid areas can be chosen. Description is not set here, so it stays as it
                // was.
                isSelectable.set(parkingArea.areaType == ParkingArea.AreaTypes.paid.rawValue)

                // Not-supported areas are never selectable and show the provider name as their
                // description.
                if (parkingArea.areaType == ParkingArea.AreaTypes.notSupported.rawValue) {
                    isSelectable.set(false)
                    description.set(parkingArea.providerName)
                }
            }

            is ProhibitedParkingArea -> {
                title.set(parkingArea.name)
                okio.a_2.l(
                    CustomApplication.Companion,
                    R.string.PARKING_AREA_PROHIBITED_SHORT,
                    description
                )
                // Prohibited areas are listed but cannot be chosen.
                isSelectable.set(false)
            }

            else -> {
                // For other area types the provider and area name swap roles, and the row is
                // always selectable.
                title.set(parkingArea.providerName)
                description.set(parkingArea.name)
                isSelectable.set(true)
            }
        }

        val parkingType = parkingArea.parkingType
        // Street, house and basement each get a coloured icon when app parking is possible and a
        // grey one otherwise; any other type gets 0.
        image.set(
            when {
                parkingType == ParkingAreaParkingType.street.rawValue ->
                    if (parkingArea.canParkingWithApp()) R.drawable.icn_parkering_zone_stor
                    else R.drawable.icn_parkering_zone_stor_graa
                parkingType == ParkingAreaParkingType.house.rawValue ->
                    if (parkingArea.canParkingWithApp()) R.drawable.icn_parkeringshus_stor
                    else R.drawable.icn_parkeringshus_stor_graa
                parkingType == ParkingAreaParkingType.basement.rawValue ->
                    if (parkingArea.canParkingWithApp()) R.drawable.icn_parkeringskaelder_stor
                    else R.drawable.icn_parkeringskaelder_stor_graa
                else -> 0
            }
        )
    }
}
