package app.evcharging.onboarding;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import dk.brarono.okbilistkit.components.models.location.LocationPermission;

/**
 * Holds the Context passed at construction in a final field.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    /**
     * The app's location permission at the moment of the read: granted with fine location,
     * partially granted with coarse only, else denied. The car screens ask for it on the phone
     * when it is denied.
     */
    public final LocationPermission getCurrentState() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return LocationPermission.granted;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return LocationPermission.partiallyGranted;
        }
        return LocationPermission.denied;
    }

    /** Whether the app holds a location permission (fine or coarse) at the moment of the read. */
    public final boolean getHasLocationPermission() {
        return getCurrentState() != LocationPermission.denied;
    }
}
