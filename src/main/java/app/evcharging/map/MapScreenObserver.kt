/*
 * Ties the map screen's surface and map to its lifecycle. On start it asks for the car surface if
 * none is attached yet, and it rebuilds the map on a container it already has. On stop it blanks
 * the presentation and destroys the MapView and map, so a later start builds them fresh.
 */
package app.evcharging.map

import android.view.View
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging2.Logger2
import callbacks.CompoundListener

class MapScreenObserver(
    private val mapScreen: EVChargerMapScreen,
    private val carContext: CarContext
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        mapScreen.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        if (mapScreen.virtualDisplay == null) {
            (mapScreen.appManager.value as AppManager).setSurfaceCallback(
                CompoundListener(
                    mapScreen,
                    18
                )
            )
        }

        mapScreen.surfaceContainer?.let { n -> EVChargerMapScreen.attachSurface(mapScreen, n) }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // The plain view goes in before the MapView is destroyed, so the display shows the
        // background colour rather than a torn-down map.
        val placeholderView: View = View(carContext)
        placeholderView.setBackgroundColor(EVChargerMapScreen.backgroundColor.toArgb())

        mapScreen.presentation?.setContentView(placeholderView)

        Logger2.AutoStartLogger.log("[EVChargerMapScreen] cleanupMap")

        mapScreen.mapView?.onPause()
        mapScreen.mapView?.onStop()
        mapScreen.mapView?.onDestroy()

        mapScreen.mapView = null
        mapScreen.delayElapsed = false

        mapScreen.googleMap?.clear()

        mapScreen.googleMap = null
    }
}
