/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): what stands behind
 * a SupportMapFragment / MapFragment. The fragment's map lives as long as the fragment; its view
 * (PlainMapView) is made in onCreateView, and the map is ready once the view is there: the
 * fragment's getMapAsync callbacks are then called on the main looper.
 */
package com.google.android.gms.maps.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Backs a map fragment: onCreate builds the map once, preferring options from the saved state's
 * "MapOptions" entry over those given to onInflate, and onCreateView wraps that map in a new view.
 * Callbacks given to getMapAsync wait in a list until a view exists, then each is posted to the
 * main looper; after onDestroyView, new callbacks wait again. Lifecycle calls pass straight to the
 * map.
 */
final class PlainMapFragmentDelegate extends android.os.Binder implements IMapFragmentDelegate {

    /** The key under which the library hands a fragment's map options in its state. */
    private static final String MAP_OPTIONS = "MapOptions";

    private final Activity activity;
    private GoogleMapOptions options;
    private PlainGoogleMap map;
    private PlainMapView view;
    private final List<zzat> waiting = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    PlainMapFragmentDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInflate(IObjectWrapper activity, GoogleMapOptions inflated, Bundle state) {
        options = inflated;
    }

    @Override
    public void onCreate(Bundle state) {
        if (state != null) {
            state.setClassLoader(GoogleMapOptions.class.getClassLoader());
            GoogleMapOptions given = state.getParcelable(MAP_OPTIONS);
            if (given != null) {
                options = given;
            }
        }
        if (map == null) {
            map = new PlainGoogleMap(activity, options);
        }
        map.onCreate(state);
    }

    @Override
    public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle state) {
        LayoutInflater layoutInflater = (LayoutInflater) ObjectWrapper.unwrap(inflater);
        view = new PlainMapView(layoutInflater.getContext(), map);
        for (zzat callback : waiting) {
            ready(callback);
        }
        waiting.clear();
        return ObjectWrapper.wrap(view);
    }

    private void ready(zzat callback) {
        main.post(() -> {
            try {
                callback.zzb(map);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        });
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
    public IGoogleMapDelegate getMap() {
        return map;
    }

    @Override
    public boolean isReady() {
        return view != null;
    }

    @Override
    public String getDebugString(String prefix) {
        return map != null ? map.getDebugString(prefix) : prefix + "plain map fragment, not created";
    }

    @Override
    public void onDestroyView() {
        if (view != null) {
            map.detach(view);
            view = null;
        }
    }

    @Override public void onStart() { map.onStart(); }
    @Override public void onResume() { map.onResume(); }
    @Override public void onPause() { map.onPause(); }
    @Override public void onStop() { map.onStop(); }
    @Override public void onDestroy() { map.onDestroy(); }
    @Override public void onLowMemory() { map.onLowMemory(); }
    @Override public void onSaveInstanceState(Bundle state) { map.onSaveInstanceState(state); }
    @Override public void onEnterAmbient(Bundle bundle) { map.onEnterAmbient(bundle); }
    @Override public void onExitAmbient() { map.onExitAmbient(); }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
