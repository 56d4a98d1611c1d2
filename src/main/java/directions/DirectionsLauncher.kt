package directions

import android.content.Intent
import android.net.Uri
import app.bindings.AppContext
import app.location2.GeoLocation
import destinations.NavigationDestination
import dk.brarono.smartdirectionskit.models.navigation.NavigationComponent

/**
 * Hands a route over to the maps app: Google Maps' directions URL (the navigation component's)
 * from [origin] (when known; else the maps app's own position) to the given coordinates.
 */
class DirectionsLauncher {
    fun launch(destination: NavigationDestination, origin: GeoLocation?, latitude: Double, longitude: Double) {
        val navigation = NavigationComponent(destination)
        val query = StringBuilder(navigation.mapsUrl)
        if (origin != null) {
            query.append("origin=").append(origin.latitude).append(',').append(origin.longitude).append('&')
        }
        query.append("destination=").append(latitude).append(',').append(longitude)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(query.toString()))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.context().startActivity(intent)
    }
}
