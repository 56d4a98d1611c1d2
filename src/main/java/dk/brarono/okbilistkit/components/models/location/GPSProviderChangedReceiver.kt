/*
 * Broadcast receiver that reacts to a providers-changed intent. It reads whether the GPS provider
 * is enabled, logs the value and forwards it to notifyListeners. It uses the injected component
 * when one was given, or else one from the factory.
 */
package dk.brarono.okbilistkit.components.models.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import app.factory2.ComponentFactory
import app.logging2.Logger2

class GPSProviderChangedReceiver(private var gpsComponent: GPSComponentInterface? = null) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        when {
            // The action is tested against a regex built from the constant; null or other actions
            // match no branch and do nothing.
            action != null && Regex(LocationManager.PROVIDERS_CHANGED_ACTION).matches(action) -> {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                Logger2.AutoStartLogger.debug("GPS enabled : %s", isEnabled.toString())
                // The receiver the system builds from the manifest (no-argument constructor) hands
                // the change to the app's GPS component.
                (gpsComponent ?: ComponentFactory.getGPSComponent()).notifyListeners(isEnabled)
            }
        }
    }
}
