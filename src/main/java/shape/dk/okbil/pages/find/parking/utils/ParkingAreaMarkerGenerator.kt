/*
 * Renders a parking area's marker layout into a bitmap for use as a map icon.
 */
package shape.dk.okbil.pages.find.parking.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil

import app.databinding2.ParkingAreaMarkerBinding
import app.common.ShadowDrawables

import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.entities.map.MapZoomLevel
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

import com.google.maps.android.ui.IconGenerator

class ParkingAreaMarkerGenerator(private val context: Context) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    fun getParkingMapMarkerIconBitmap(
        parkingArea: ParkingAreaProtocol,
        zoomLevel: MapZoomLevel?
    ): Bitmap {
        // A fresh, unattached layout is inflated on each call, so markers do not share views.
        val binding = DataBindingUtil.inflate<ParkingAreaMarkerBinding>(layoutInflater, R.layout.icon_parking_map_marker_with_indicator, null, false)
        binding.setMarker(ParkingAreaMapMarker(parkingArea, zoomLevel))
        // Forces the bound marker values onto the views now, before the view is drawn into the
        // bitmap below.
        binding.executePendingBindings()

        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(binding.root)
        // Sets a background drawable built from a black-to-transparent color pair around the
        // marker content.
        iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, Color.TRANSPARENT)))
        return iconGenerator.makeIcon()
    }
}
