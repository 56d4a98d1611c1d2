/*
 * Data-binding adapters that put markers on a GoogleMap, one for a single destination and one for
 * a list of route items. Each builds MarkerOptions at the item's coordinates, sets an icon made
 * from the bitmap that oa_2.a returns for the given zoom level, and passes the options to
 * addMarker. The created markers go back to the caller.
 */
package app.bindingadapters

import androidx.databinding.BindingAdapter
import com.google.android.gms.internal.mlkit_vision_barcode.oa_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.smartdirectionskit.ui.views.DestinationHolder
import dk.brarono.smartdirectionskit.ui.views.ModelProvider
import dk.brarono.smartdirectionskit.ui.views.PointOfInterestItem
import dk.brarono.smartdirectionskit.ui.views.RouteSelectionState
import app.logging2.Logger2

@BindingAdapter("map_annotation", "map_annotation_zoom_level", requireAll = true)
fun GoogleMap.addAnnotation(
    destinationHolder: DestinationHolder,
    zoomLevel: MapZoomLevel
): Marker? {
    Logger2.log("GoogleMap addAnnotation")
    return MarkerOptions().run {
        with(destinationHolder.destination) {
            position(LatLng(latitude, longitude))
        }
        val bitmap = oa_2.a(null, R.drawable.rutevejledning_pin, false, zoomLevel)
        icon(bitmap.toBitmapDescriptor())
        addMarker(this)
    }
}

@BindingAdapter("map_annotations", "map_annotations_zoom_level", requireAll = true)
fun GoogleMap.addAnnotations(items: List<ModelProvider>, zoomLevel: MapZoomLevel): ArrayList<Marker> {
    Logger2.log("GoogleMap addAnnotations")
    // mapNotNullTo leaves out any item whose addMarker call returns null, so the result can be
    // shorter than items.
    return items.mapNotNullTo(ArrayList()) { modelProvider ->
        MarkerOptions().run {
            position(LatLng(modelProvider.state.latitude, modelProvider.state.longitude))

            // Items that are neither type still get a marker, with the default icon and anchor.
            if (modelProvider is PointOfInterestItem) {
                val label = modelProvider.label
                val pointOfInterest = modelProvider.pointOfInterest
                val isHighway = pointOfInterest.facilities.contains(StationFacility.highway)

                val bitmap = oa_2.a(
                    label,
                    RouteSelectionState.getIconResource(
                        pointOfInterest.type,
                        modelProvider.latestMapZoomLevel,
                        modelProvider.pinned,
                        isHighway
                    ),
                    modelProvider.pinned,
                    zoomLevel
                )

                icon(bitmap.toBitmapDescriptor())
                // This centres the icon on the coordinates. Destination pins keep the default
                // bottom-centre anchor, so their tip marks the spot.
                anchor(0.5f, 0.5f)
            } else if (modelProvider is DestinationHolder) {
                val bitmap = oa_2.a(null, R.drawable.rutevejledning_pin, false, zoomLevel)
                icon(bitmap.toBitmapDescriptor())
            }

            addMarker(this)
        }
    }
}
