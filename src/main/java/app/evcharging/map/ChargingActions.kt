/*
 * Runs one of several actions on an EVChargerMapScreen, chosen by the integer passed at
 * construction, so one Function0 class can serve as many different callbacks. Each branch reads
 * what it needs from the screen. Type 0 returns a new LocationStateHolder, and every other branch
 * returns Unit. The camera branches check the screen's googleMap, which stays null until
 * StationMarkerRenderer stores the ready map.
 */
package app.evcharging.map

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.adapters.DispatchSuspendLambda
import com.google.android.gms.maps.CameraUpdateFactory
import kotlinx.coroutines.launch
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import okio.a_2

// Type 0 creates the state holder, 1 starts it, 2 opens navigation to the charger,
// 3 stops following the user, 4 and the rest follow the user and move the camera.
class ChargingActions(
    val rendererArg: EVChargerMapScreen,
    val type: Int
) : Function0<Any?> {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val source = rendererArg
                val component = source.evChargerMapPresenterFactory
                val lifecycleScope = source.lifecycleScope
                val location = source.location
                val appComponent = component.parent.component
                // Both components come from providers on the parent component and are cast to
                // their interfaces before they are handed to the holder.
                val locationComponent = appComponent.locationComponentProvider.get() as LocationComponentInterface
                val evChargingComponent = appComponent.evChargingComponentProvider.get() as EVChargingComponentProtocol
                return LocationStateHolder(lifecycleScope, location, locationComponent, evChargingComponent)
            }

            1 -> {
                val stateHolder = rendererArg.getPresenter()
                // The job runs in the holder's own scope. Type 0 builds that scope from the
                // screen's lifecycleScope.
                stateHolder.scope.launch(block = DispatchSuspendLambda(stateHolder, null, 20))
                return Unit
            }

            2 -> {
                val source = rendererArg
                val location = source.location
                val latitude = location.latitude
                val longitude = location.longitude
                val address = location.address
                // A missing address gives an empty query. Uri.encode escapes spaces, so "Main St
                // 1" becomes "Main%20St%201" and stays a single query value.
                val encodedAddress = Uri.encode(address?.formattedAddress ?: "")
                val uri = Uri.parse(
                    a_2.g("geo:", ",", latitude).append(longitude).append("?q=").append(encodedAddress).toString()
                )
                val intent = Intent("androidx.car.app.action.NAVIGATE").setData(uri)
                // The NAVIGATE action carries the geo URI to the car's navigation app.
                source.carContext.startCarApp(intent)
                return Unit
            }

            3 -> {
                val source = rendererArg
                source.gpsEnabled = false
                // The flag changes before invalidate, so the redraw sees the new value.
                source.invalidate()
                source.moveCamera(true)
                return Unit
            }

            4 -> {
                val source = rendererArg
                source.gpsEnabled = true
                source.invalidate()
                val googleMap = source.googleMap
                // A tap before the map is ready only sets the flag and invalidates.
                if (googleMap != null) {
                    // zoomIn rethrows the delegate's RemoteException unchecked.
                    val update = CameraUpdateFactory.zoomIn()
                    googleMap.animateCamera(update)
                }
                return Unit
            }

            else -> {
                // This branch covers 5 and every other value, including negative ones.
                val source = rendererArg
                source.gpsEnabled = true
                source.invalidate()
                val googleMap = source.googleMap
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.zoomOut())
                }
                return Unit
            }
        }
    }
}
