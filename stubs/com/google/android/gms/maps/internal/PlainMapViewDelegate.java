/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): what stands behind
 * a MapView (the maps-compose GoogleMap and the app's own map views). The map and its view
 * (PlainMapView) are made in onCreate; the map is ready from then on.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;
import java.util.List;

final class PlainMapViewDelegate extends android.os.Binder implements IMapViewDelegate {

    private final Context context;
    private final PlainGoogleMap map;
    private PlainMapView view;
    private final List<zzat> waiting = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    PlainMapViewDelegate(Context context, GoogleMapOptions options) {
        this.context = context;
        this.map = new PlainGoogleMap(context, options);
    }

    @Override
    public void onCreate(Bundle state) {
        map.onCreate(state);
        view = new PlainMapView(context, map);
        for (zzat callback : waiting) {
            ready(callback);
        }
        waiting.clear();
    }

    private void ready(zzat callback) {
        main.post(() -> {
            // As on a device, the map is ready once its view has a size: a view not laid out yet
            // hands its map on at its first layout.
            if (view != null && (view.getWidth() == 0 || view.getHeight() == 0)) {
                view.addOnLayoutChangeListener(new android.view.View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(android.view.View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (right > left && bottom > top) {
                            v.removeOnLayoutChangeListener(this);
                            main.post(() -> deliver(callback));
                        }
                    }
                });
                return;
            }
            deliver(callback);
        });
    }

    private void deliver(zzat callback) {
        try {
            callback.zzb(map);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void getMapAsync(zzat callback) {
        if (view != null) {
            ready(callback);
        } else {
            waiting.add(callback);
        }
    }

    @Override
    public IObjectWrapper getView() {
        return ObjectWrapper.wrap(view);
    }

    @Override
    public IGoogleMapDelegate getMap() {
        return map;
    }

    @Override
    public void onDestroy() {
        map.onDestroy();
        if (view != null) {
            map.detach(view);
            view = null;
        }
    }

    @Override public void onStart() { map.onStart(); }
    @Override public void onResume() { map.onResume(); }
    @Override public void onPause() { map.onPause(); }
    @Override public void onStop() { map.onStop(); }
    @Override public void onLowMemory() { map.onLowMemory(); }
    @Override public void onSaveInstanceState(Bundle state) { map.onSaveInstanceState(state); }
    @Override public void onEnterAmbient(Bundle bundle) { map.onEnterAmbient(bundle); }
    @Override public void onExitAmbient() { map.onExitAmbient(); }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
