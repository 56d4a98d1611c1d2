/*
 * Wraps one station for a list row. At construction it drops every facility equal to
 * StationFacility.highway and keeps the order of the rest. It maps each remaining facility through
 * MapFilter to its icon resource. That icon becomes a FacilityViewModel styled with the
 * transparent, black and no-padding resources, and the results are passed along with
 * facilityItems.
 */
package app.station2

import androidx.databinding.ObservableArrayList
import app.coroutines.ItemBindingSelector
import app.map.PoiDetailImageStyling
import app.valrinix.FacilityViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.sd
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.okstationskit.entities.StationProtocol

class StationItemViewModel(
    @JvmField val station: StationProtocol,
    @JvmField val host: StationLookupListener,
    @JvmField val listener: StationDeleteListener
) {

    @JvmField
    val facilityItems = ObservableArrayList<FacilityViewModel>()
    @JvmField
    val itemBinding = ItemBindingSelector(28)

    init {

        sd.b(
            facilityItems,
            station.facilities
                .filter { !it.equals(StationFacility.highway) }
                .map {

                    // The icon resource comes from the MapFilter counterpart of the facility, so a
                    // facility with no useful counterpart still yields a row icon from that
                    // mapping.
                    val mappedFacility = MapFilter.fromStationFacility(it)

                    FacilityViewModel(
                        mappedFacility.facilityIconRes,
                        PoiDetailImageStyling(
                            R.color.transparent,
                            R.color.black,
                            R.dimen.drawable_no_padding
                        )
                    )
                })

    }

}
