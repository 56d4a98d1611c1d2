/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): the maps module's
 * creator, which hands the library the delegates behind its map fragments, map views, camera
 * updates and marker images. Street View is Play services' own imagery and is not part of it.
 */
package com.google.android.gms.maps.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import java.util.ArrayList;
import java.util.List;

final class PlainMapsCreator extends Binder implements zzf {

    /** The renderer the plain maps report: the latest. */
    private static final int LATEST_RENDERER = 2;

    private final PlainCameraUpdates cameraUpdates = new PlainCameraUpdates();
    private final PlainIcons icons;
    private final List<String> attributionIds = new ArrayList<>();
    private int preferredRenderer;

    PlainMapsCreator(Context context) {
        this.icons = new PlainIcons(context);
    }

    /** The renderer version. */
    @Override
    public int zzd() {
        return LATEST_RENDERER;
    }

    /** The camera update factory. */
    @Override
    public ICameraUpdateFactoryDelegate zze() {
        return cameraUpdates;
    }

    /** A map fragment's delegate, for the fragment's activity. */
    @Override
    public IMapFragmentDelegate zzf(IObjectWrapper activity) {
        return new PlainMapFragmentDelegate((Activity) ObjectWrapper.unwrap(activity));
    }

    /** A map view's delegate. */
    @Override
    public IMapViewDelegate zzg(IObjectWrapper context, GoogleMapOptions options) {
        return new PlainMapViewDelegate((Context) ObjectWrapper.unwrap(context), options);
    }

    /** A Street View fragment's delegate. */
    @Override
    public IStreetViewPanoramaFragmentDelegate zzh(IObjectWrapper activity) throws RemoteException {
        throw new RemoteException("Street View is not available without Google Play services");
    }

    /** A Street View view's delegate. */
    @Override
    public IStreetViewPanoramaViewDelegate zzi(IObjectWrapper context, StreetViewPanoramaOptions options) throws RemoteException {
        throw new RemoteException("Street View is not available without Google Play services");
    }

    /** The marker image factory. */
    @Override
    public zzk zzj() {
        return icons;
    }

    /** An attribution id the app's libraries register (MapsApiSettings). */
    @Override
    public void zzk(IObjectWrapper context, String attributionId) {
        attributionIds.add(attributionId);
    }

    /** The client library's resources and version. */
    @Override
    public void zzl(IObjectWrapper resources, int version) {
        preferredRenderer = preferredRenderer == 0 ? version : preferredRenderer;
    }

    /** Initialisation with the app's preferred renderer (MapsInitializer). */
    @Override
    public void zzm(IObjectWrapper context, int renderer) {
        preferredRenderer = renderer;
    }

    /** Early loading of the renderer's native code: the plain renderer has none. */
    @Override
    public void zzn(IObjectWrapper context) {
        preferredRenderer = preferredRenderer == 0 ? LATEST_RENDERER : preferredRenderer;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
