package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;

/**
 * The app's own marker manager (placed in this package by the shrinker): a MarkerManager whose
 * map listeners can be set from outside once the UI thread runs.
 */
public class d extends MarkerManager {
    public d(GoogleMap map) {
        super(map);
    }

    /** Makes this manager the map's marker and info-window listener and adapter. */
    @Override
    public void setListenersOnUiThread() {
        super.setListenersOnUiThread();
    }
}
