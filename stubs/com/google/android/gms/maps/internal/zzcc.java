/*
 * Stand-in for play-services-maps' loader of Google Play services' maps module (the served 20.1.0's
 * com.google.android.gms.maps.internal.zzcc, which this class takes the place of in target/classes).
 * The library draws its maps through a renderer that Play services hosts and loads into the app;
 * Play services is not here, so the library would only show its "get Google Play services" notice.
 * This loader hands the library the plain renderer instead (PlainMapsCreator and the Plain* classes
 * beside it): the map becomes ready, keeps the markers, polygons, polylines and overlays the app
 * adds, applies camera moves, computes the projection and visible region from the camera and the
 * map view's size and hands taps to the app's listeners; it draws no pixels. The library's own
 * classes (GoogleMap, Marker, SupportMapFragment, MapView, CameraUpdateFactory, ...) run unchanged
 * on top of it.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.MapsInitializer;

import java.util.ArrayDeque;
import java.util.Queue;

public final class zzcc {

    private static volatile PlainMapsCreator creator;

    /** Settings (attribution ids) handed in before the creator was loaded. */
    private static final Queue<com.google.android.gms.maps.zzaj> pending = new ArrayDeque<>();

    public zzcc() {
    }

    /** The maps module's creator, loaded once. */
    public static zzf zza(Context context, MapsInitializer.Renderer preferredRenderer) {
        Preconditions.checkNotNull(context);
        if (creator == null) {
            synchronized (zzcc.class) {
                if (creator == null) {
                    creator = new PlainMapsCreator(context.getApplicationContext());
                    com.google.android.gms.maps.zzaj setting;
                    while ((setting = pending.poll()) != null) {
                        try {
                            setting.zza(creator);
                        } catch (RuntimeException e) {
                            android.util.Log.e("zzcc", "Failed to apply a maps setting", e);
                        }
                    }
                }
            }
        }
        return creator;
    }

    /** Hands a setting to the creator, or keeps it until the creator is loaded. */
    public static void zzb(com.google.android.gms.maps.zzaj setting) throws RemoteException {
        if (creator != null) {
            setting.zza(creator);
        } else {
            pending.add(setting);
        }
    }
}
