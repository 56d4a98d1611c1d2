/*
 * Stand-in for play-services-location's LocationServices (the served 21.4.0 is on the class path;
 * this class takes the place of its own in target/classes). The library's fused location provider
 * and settings clients are Google Play services calls, and Play services, the host that answers
 * them, is not here: their tasks never get an answer. The clients handed out here read the device's
 * location from Android's LocationManager instead (LocationManagerProviderClient,
 * LocationManagerSettingsClient). The rest is the library's own, as it builds it.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbd;
import com.google.android.gms.internal.location.zzcg;
import com.google.android.gms.internal.location.zzcl;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzcv;
import com.google.android.gms.internal.location.zzcy;

public class LocationServices {

    public static final Api<Api.ApiOptions.NoOptions> API = zzcg.zzb;

    public static final FusedLocationProviderApi FusedLocationApi = new zzbd();

    public static final GeofencingApi GeofencingApi = new zzcr();

    public static final SettingsApi SettingsApi = new zzcy();

    private LocationServices() {
    }

    public static GeofencingClient getGeofencingClient(Activity activity) {
        return new zzcv(activity);
    }

    public static GeofencingClient getGeofencingClient(Context context) {
        return new zzcv(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new LocationManagerSettingsClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new LocationManagerSettingsClient(context);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new LocationManagerProviderClient(activity);
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new LocationManagerProviderClient(context);
    }

    public static FusedOrientationProviderClient getFusedOrientationProviderClient(Activity activity) {
        return new zzcl(activity);
    }

    public static FusedOrientationProviderClient getFusedOrientationProviderClient(Context context) {
        return new zzcl(context);
    }
}
