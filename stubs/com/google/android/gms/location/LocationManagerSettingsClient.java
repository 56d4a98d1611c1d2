/*
 * Stand-in for the location settings check of Google Play services (play-services-location's
 * SettingsClient; see LocationServices). The settings are Android's own: a request can be met while
 * location is on in LocationManager. With location off the check fails as Play services does, with a
 * resolution the app can start: here the system's location settings page.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class LocationManagerSettingsClient implements SettingsClient {

    private final Context context;
    private final LocationManager locationManager;

    LocationManagerSettingsClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean locationOn = LocationManagerCompat.isLocationEnabled(locationManager);
        if (!locationOn) {
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
            return Tasks.forException(new ResolvableApiException(
                    new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is switched off", resolution)));
        }
        boolean gpsPresent = locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(
                gpsPresent && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                networkPresent && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER),
                false, gpsPresent, networkPresent, false);
        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
    }

    /** Google's location accuracy is a Play services setting; without Play services it is off. */
    @Override
    public Task<Boolean> isGoogleLocationAccuracyEnabled() {
        return Tasks.forResult(false);
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return ApiKey.getSharedApiKey(LocationServices.API, Api.ApiOptions.NO_OPTIONS, null);
    }
}
