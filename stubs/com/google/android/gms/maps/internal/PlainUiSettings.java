/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): a map's UI settings.
 * No controls are drawn; the gesture settings decide which touches the map view turns into camera
 * moves.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Keeps each setting as a plain flag that its setter stores and its getter returns. The defaults
 * match the library's UiSettings: zoom controls off, everything else on. Any value the
 * GoogleMapOptions set replaces its default.
 */
final class PlainUiSettings extends Binder implements IUiSettingsDelegate {

    boolean compass = true;
    boolean indoorLevelPicker = true;
    boolean mapToolbar = true;
    boolean myLocationButton = true;
    boolean rotateGestures = true;
    boolean scrollGestures = true;
    boolean scrollGesturesDuringRotateOrZoom = true;
    boolean tiltGestures = true;
    boolean zoomControls = false;
    boolean zoomGestures = true;

    PlainUiSettings(GoogleMapOptions options) {
        if (options == null) {
            return;
        }
        compass = orDefault(options.getCompassEnabled(), compass);
        mapToolbar = orDefault(options.getMapToolbarEnabled(), mapToolbar);
        rotateGestures = orDefault(options.getRotateGesturesEnabled(), rotateGestures);
        scrollGestures = orDefault(options.getScrollGesturesEnabled(), scrollGestures);
        scrollGesturesDuringRotateOrZoom = orDefault(options.getScrollGesturesEnabledDuringRotateOrZoom(), scrollGesturesDuringRotateOrZoom);
        tiltGestures = orDefault(options.getTiltGesturesEnabled(), tiltGestures);
        zoomControls = orDefault(options.getZoomControlsEnabled(), zoomControls);
        zoomGestures = orDefault(options.getZoomGesturesEnabled(), zoomGestures);
    }

    private static boolean orDefault(Boolean value, boolean fallback) {
        return value != null ? value : fallback;
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
        scrollGestures = enabled;
        tiltGestures = enabled;
        zoomGestures = enabled;
    }

    @Override public void setCompassEnabled(boolean enabled) { compass = enabled; }
    @Override public void setIndoorLevelPickerEnabled(boolean enabled) { indoorLevelPicker = enabled; }
    @Override public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    @Override public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    @Override public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    @Override public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    @Override public void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled) { scrollGesturesDuringRotateOrZoom = enabled; }
    @Override public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
    @Override public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    @Override public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    @Override public boolean isCompassEnabled() { return compass; }
    @Override public boolean isIndoorLevelPickerEnabled() { return indoorLevelPicker; }
    @Override public boolean isMapToolbarEnabled() { return mapToolbar; }
    @Override public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    @Override public boolean isRotateGesturesEnabled() { return rotateGestures; }
    @Override public boolean isScrollGesturesEnabled() { return scrollGestures; }
    @Override public boolean isScrollGesturesEnabledDuringRotateOrZoom() { return scrollGesturesDuringRotateOrZoom; }
    @Override public boolean isTiltGesturesEnabled() { return tiltGestures; }
    @Override public boolean isZoomControlsEnabled() { return zoomControls; }
    @Override public boolean isZoomGesturesEnabled() { return zoomGestures; }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
