/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): one map, behind the
 * library's GoogleMap. It keeps what the app adds (PlainShapes) and its camera; camera updates are
 * applied (animated ones after their duration) and reported to the camera listeners on the main
 * looper as the renderer does (move started, move, idle; an update that leaves the camera where it
 * is reports no move); the projection and visible region follow
 * from the camera and the map view's size (PlainProjection). A tap on the map view (PlainMapView)
 * reaches the marker under it, else a clickable shape, else the map's click listener; without a
 * marker click listener that takes the tap, the marker's info window opens and the camera centres
 * on it, as on a device. No pixels are drawn: a snapshot is a blank image of the view's size.
 */
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzu;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class PlainGoogleMap extends Binder implements IGoogleMapDelegate {

    /** The duration of animateCamera without one. */
    static final int DEFAULT_ANIMATION_MS = 300;

    private static final String STATE_CAMERA = "plain_map_camera";

    /** A call into a listener the library wrapped as a binder. */
    private interface ListenerCall {
        void run() throws RemoteException;
    }

    private final Context context;
    private final GoogleMapOptions options;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PlainUiSettings uiSettings;
    private PlainMapView view;

    private CameraPosition camera;
    private float minZoomPreference = PlainProjection.MIN_ZOOM;
    private float maxZoomPreference = PlainProjection.MAX_ZOOM;
    private LatLngBounds targetBounds;
    private final int[] padding = new int[4];
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private int colorScheme;
    private MapStyleOptions style;
    private boolean buildings = true;
    private boolean indoor = true;
    private boolean traffic;
    private boolean transit;
    private boolean watermark = true;
    private boolean ambient;
    private boolean resumed;
    private boolean loaded;

    private final List<PlainShapes.Marker> markers = new ArrayList<>();
    private final List<PlainShapes.Polygon> polygons = new ArrayList<>();
    private final List<PlainShapes.Polyline> polylines = new ArrayList<>();
    private final List<PlainShapes.Circle> circles = new ArrayList<>();
    private final List<PlainShapes.GroundOverlay> groundOverlays = new ArrayList<>();
    private final List<PlainShapes.TileOverlay> tileOverlays = new ArrayList<>();
    private int nextId;

    private PlainShapes.Marker infoWindowMarker;
    private View infoWindow;
    private zzi infoWindowAdapter;

    /**
     * Of these listeners, the indoor state, info window click and long click, marker drag,
     * my-location button and my-location click, POI click and capabilities listeners are only
     * stored by their setters and never called in this stub. The library's renderer calls them on
     * the matching event or user action, such as dragging a marker, tapping an info window or
     * tapping a point of interest.
     */
    private zzn cameraChangeListener;
    private zzp cameraIdleListener;
    private zzr cameraMoveCanceledListener;
    private zzt cameraMoveListener;
    private zzv cameraMoveStartedListener;
    private zzx circleClickListener;
    private zzz groundOverlayClickListener;
    private zzab indoorStateChangeListener;
    private zzad infoWindowClickListener;
    private zzaf infoWindowCloseListener;
    private zzah infoWindowLongClickListener;
    private zzan mapClickListener;
    private zzap mapLoadedCallback;
    private zzar mapLongClickListener;
    private zzav markerClickListener;
    private zzax markerDragListener;
    private zzaz myLocationButtonClickListener;
    private zzbb myLocationChangeListener;
    private zzbd myLocationClickListener;
    private zzbf poiClickListener;
    private zzbh polygonClickListener;
    private zzbj polylineClickListener;
    private final List<zzal> capabilitiesListeners = new ArrayList<>();

    private Runnable pendingAnimation;
    private zzd pendingAnimationCallback;

    private boolean myLocationEnabled;
    private Location myLocation;
    private ILocationSourceDelegate locationSource;
    private LocationCallback myLocationUpdates;

    PlainGoogleMap(Context context, GoogleMapOptions options) {
        this.context = context;
        this.options = options;
        this.uiSettings = new PlainUiSettings(options);
        CameraPosition initial = options != null ? options.getCamera() : null;
        this.camera = initial != null ? initial : new CameraPosition(new LatLng(0, 0), 0f, 0f, 0f);
        if (options != null) {
            if (options.getMinZoomPreference() != null) {
                minZoomPreference = options.getMinZoomPreference();
            }
            if (options.getMaxZoomPreference() != null) {
                maxZoomPreference = options.getMaxZoomPreference();
            }
            targetBounds = options.getLatLngBoundsForCameraTarget();
            mapType = options.getMapType();
            colorScheme = options.getMapColorScheme();
        }
        camera = clamp(camera);
    }

    // The map view and what the camera math reads from it.

    Context context() {
        return context;
    }

    void attach(PlainMapView mapView) {
        view = mapView;
    }

    void detach(PlainMapView mapView) {
        if (view == mapView) {
            view = null;
            loaded = false;
        }
    }

    PlainMapView view() {
        return view;
    }

    int width() {
        return view != null ? view.getWidth() : 0;
    }

    int height() {
        return view != null ? view.getHeight() : 0;
    }

    int[] padding() {
        return padding;
    }

    float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    CameraPosition camera() {
        return camera;
    }

    PlainProjection projection() {
        return new PlainProjection(camera, width(), height(), padding, density());
    }

    PlainUiSettings uiSettings() {
        return uiSettings;
    }

    float clampZoom(float zoom) {
        return Math.max(Math.max(minZoomPreference, PlainProjection.MIN_ZOOM),
                Math.min(Math.min(maxZoomPreference, PlainProjection.MAX_ZOOM), zoom));
    }

    private CameraPosition clamp(CameraPosition position) {
        LatLng target = position.target;
        if (targetBounds != null && !targetBounds.contains(target)) {
            double latitude = Math.max(targetBounds.southwest.latitude, Math.min(targetBounds.northeast.latitude, target.latitude));
            double longitude = Math.max(targetBounds.southwest.longitude, Math.min(targetBounds.northeast.longitude, target.longitude));
            target = new LatLng(latitude, longitude);
        }
        float bearing = position.bearing % 360f;
        if (bearing < 0) {
            bearing += 360f;
        }
        return new CameraPosition(target, clampZoom(position.zoom), Math.max(0f, Math.min(90f, position.tilt)), bearing);
    }

    /** The map view was laid out: the map is loaded once it has a size. */
    void viewSized() {
        if (!loaded && width() > 0 && height() > 0) {
            loaded = true;
            zzap callback = mapLoadedCallback;
            if (callback != null) {
                mapLoadedCallback = null;
                main.post(() -> call(callback::zzb));
            }
        }
    }

    private static void call(ListenerCall call) {
        try {
            call.run();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    private String newId(String prefix) {
        return prefix + (nextId++);
    }

    // Camera moves.

    /** Moves the camera at once and reports the move to the camera listeners. */
    void moveCamera(CameraPosition next, int reason) {
        if (pendingAnimation == null && clamp(next).equals(camera)) {
            // The renderer reports no move that leaves the camera where it is.
            return;
        }
        cancelAnimation();
        camera = clamp(next);
        CameraPosition moved = camera;
        main.post(() -> {
            if (cameraMoveStartedListener != null) call(() -> cameraMoveStartedListener.zzb(reason));
            if (cameraMoveListener != null) call(cameraMoveListener::zzb);
            if (cameraChangeListener != null) call(() -> cameraChangeListener.zzb(moved));
            if (cameraIdleListener != null) call(cameraIdleListener::zzb);
        });
    }

    /** Moves the camera after durationMs; then the callback hears the end, unless another move cancels it. */
    private void animateCamera(CameraPosition next, int durationMs, zzd callback) {
        if (durationMs <= 0) {
            moveCamera(next, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (callback != null) {
                main.post(() -> call(callback::zzc));
            }
            return;
        }
        if (pendingAnimation == null && clamp(next).equals(camera)) {
            // Nothing to animate: no move is reported, the callback hears the end.
            if (callback != null) {
                main.post(() -> call(callback::zzc));
            }
            return;
        }
        cancelAnimation();
        CameraPosition target = clamp(next);
        main.post(() -> {
            if (cameraMoveStartedListener != null) {
                call(() -> cameraMoveStartedListener.zzb(GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION));
            }
        });
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (pendingAnimation != this) {
                    return;
                }
                pendingAnimation = null;
                pendingAnimationCallback = null;
                // The camera takes the target only here, at the end. Until then getCameraPosition
                // still gives the starting camera, and the move listener hears a single move. The
                // library's renderer passes through the cameras in between and reports each of
                // them as a move.
                camera = target;
                if (cameraMoveListener != null) call(cameraMoveListener::zzb);
                if (callback != null) call(callback::zzc);
                if (cameraChangeListener != null) call(() -> cameraChangeListener.zzb(target));
                if (cameraIdleListener != null) call(cameraIdleListener::zzb);
            }
        };
        pendingAnimation = end;
        pendingAnimationCallback = callback;
        main.postDelayed(end, durationMs);
    }

    private void cancelAnimation() {
        if (pendingAnimation == null) {
            return;
        }
        main.removeCallbacks(pendingAnimation);
        pendingAnimation = null;
        zzd callback = pendingAnimationCallback;
        pendingAnimationCallback = null;
        if (cameraMoveCanceledListener != null) call(cameraMoveCanceledListener::zzb);
        if (callback != null) call(callback::zzb);
    }

    /** A drag of the map view by the user: the camera follows the finger. */
    void drag(float dx, float dy, boolean first) {
        PlainProjection projection = projection();
        PointF centre = projection.centre();
        cancelAnimation();
        if (first && cameraMoveStartedListener != null) {
            call(() -> cameraMoveStartedListener.zzb(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE));
        }
        camera = clamp(new CameraPosition(projection.fromScreen(centre.x - dx, centre.y - dy), camera.zoom, camera.tilt, camera.bearing));
        if (cameraMoveListener != null) call(cameraMoveListener::zzb);
    }

    /** A pinch of the map view by the user: the camera zooms by the fingers' spread (twice as far apart is one level in). */
    void pinch(float scale, boolean first) {
        cancelAnimation();
        if (first && cameraMoveStartedListener != null) {
            call(() -> cameraMoveStartedListener.zzb(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE));
        }
        float zoom = camera.zoom + (float) (Math.log(scale) / Math.log(2));
        camera = clamp(new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing));
        if (cameraMoveListener != null) call(cameraMoveListener::zzb);
    }

    /** The user let go of the map after a drag or a pinch. */
    void dragEnded() {
        CameraPosition moved = camera;
        if (cameraChangeListener != null) call(() -> cameraChangeListener.zzb(moved));
        if (cameraIdleListener != null) call(cameraIdleListener::zzb);
    }

    // Taps.

    /** A tap at a point of the map view. */
    void tap(float x, float y) {
        PlainProjection projection = projection();
        PlainShapes.Marker marker = markerAt(projection, x, y);
        if (marker != null) {
            if (markerClickListener != null && markerClickTaken(marker)) {
                return;
            }
            showInfoWindow(marker);
            animateCamera(new CameraPosition(marker.position, camera.zoom, camera.tilt, camera.bearing), DEFAULT_ANIMATION_MS, null);
            return;
        }
        LatLng place = projection.fromScreen(x, y);
        if (shapeTapped(projection, place, x, y)) {
            return;
        }
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        if (mapClickListener != null) {
            call(() -> mapClickListener.zzb(place));
        }
    }

    /** Whether the app's marker click listener took the tap (it then does what the tap means). */
    private boolean markerClickTaken(PlainShapes.Marker marker) {
        try {
            return markerClickListener.zzb(marker);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /** A long press at a point of the map view. */
    void longPress(float x, float y) {
        if (mapLongClickListener != null) {
            LatLng place = projection().fromScreen(x, y);
            call(() -> mapLongClickListener.zzb(place));
        }
    }

    /** The topmost visible marker whose image covers the point. */
    private PlainShapes.Marker markerAt(PlainProjection projection, float x, float y) {
        List<PlainShapes.Marker> ordered = new ArrayList<>(markers);
        Collections.reverse(ordered);
        ordered.sort(Comparator.comparingDouble((PlainShapes.Marker m) -> -m.zIndex));
        for (PlainShapes.Marker marker : ordered) {
            if (!marker.visible || marker.position == null) {
                continue;
            }
            PointF at = projection.toScreen(marker.position);
            float left = at.x - marker.anchorU * marker.icon.width;
            float top = at.y - marker.anchorV * marker.icon.height;
            if (x >= left && x <= left + marker.icon.width && y >= top && y <= top + marker.icon.height) {
                return marker;
            }
        }
        return null;
    }

    private boolean shapeTapped(PlainProjection projection, LatLng place, float x, float y) {
        List<PlainShapes.Shape> clickable = new ArrayList<>();
        for (PlainShapes.Circle circle : circles) if (circle.visible && circle.clickable && circle.contains(place)) clickable.add(circle);
        for (PlainShapes.Polygon polygon : polygons) if (polygon.visible && polygon.clickable && polygon.contains(place)) clickable.add(polygon);
        for (PlainShapes.GroundOverlay overlay : groundOverlays) if (overlay.visible && overlay.clickable && overlay.bounds.contains(place)) clickable.add(overlay);
        float tolerance = 12 * density();
        for (PlainShapes.Polyline line : polylines) {
            if (line.visible && line.clickable && nearLine(projection, line, x, y, Math.max(tolerance, line.width / 2))) clickable.add(line);
        }
        if (clickable.isEmpty()) {
            return false;
        }
        Collections.reverse(clickable);
        clickable.sort(Comparator.comparingDouble((PlainShapes.Shape s) -> -s.zIndex));
        PlainShapes.Shape top = clickable.get(0);
        if (top instanceof PlainShapes.Circle && circleClickListener != null) {
            call(() -> circleClickListener.zzb((PlainShapes.Circle) top));
        } else if (top instanceof PlainShapes.Polygon && polygonClickListener != null) {
            call(() -> polygonClickListener.zzb((PlainShapes.Polygon) top));
        } else if (top instanceof PlainShapes.GroundOverlay && groundOverlayClickListener != null) {
            call(() -> groundOverlayClickListener.zzb((PlainShapes.GroundOverlay) top));
        } else if (top instanceof PlainShapes.Polyline && polylineClickListener != null) {
            call(() -> polylineClickListener.zzb((PlainShapes.Polyline) top));
        }
        return true;
    }

    private static boolean nearLine(PlainProjection projection, PlainShapes.Polyline line, float x, float y, float tolerance) {
        for (int i = 1; i < line.points.size(); i++) {
            PointF a = projection.toScreen(line.points.get(i - 1));
            PointF b = projection.toScreen(line.points.get(i));
            float dx = b.x - a.x;
            float dy = b.y - a.y;
            float length = dx * dx + dy * dy;
            float t = length == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / length));
            float px = a.x + t * dx - x;
            float py = a.y + t * dy - y;
            if (px * px + py * py <= tolerance * tolerance) {
                return true;
            }
        }
        return false;
    }

    // Info windows.

    PlainShapes.Marker infoWindowMarker() {
        return infoWindowMarker;
    }

    void showInfoWindow(PlainShapes.Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            hideInfoWindow(infoWindowMarker);
        }
        View window = null;
        if (infoWindowAdapter != null) {
            try {
                window = (View) ObjectWrapper.unwrap(infoWindowAdapter.zzc(marker));
                if (window == null) {
                    window = (View) ObjectWrapper.unwrap(infoWindowAdapter.zzb(marker));
                }
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
        if (window == null && marker.title == null) {
            return;
        }
        infoWindowMarker = marker;
        infoWindow = window;
    }

    void hideInfoWindow(PlainShapes.Marker marker) {
        if (infoWindowMarker != marker) {
            return;
        }
        infoWindowMarker = null;
        infoWindow = null;
        if (infoWindowCloseListener != null) {
            call(() -> infoWindowCloseListener.zzb(marker));
        }
    }

    void remove(PlainShapes.Shape shape) {
        if (shape == infoWindowMarker) {
            hideInfoWindow(infoWindowMarker);
        }
        markers.remove(shape);
        polygons.remove(shape);
        polylines.remove(shape);
        circles.remove(shape);
        groundOverlays.remove(shape);
        tileOverlays.remove(shape);
    }

    // IGoogleMapDelegate: the camera.

    @Override public float getMaxZoomLevel() { return PlainProjection.MAX_ZOOM; }
    /**
     * This and getMaxZoomLevel return fixed limits. In the library the maximum depends on the
     * current camera position and the map type, so satellite or terrain can stop lower than the
     * base map.
     */
    @Override public float getMinZoomLevel() { return PlainProjection.MIN_ZOOM; }
    @Override public int getMapColorScheme() { return colorScheme; }
    @Override public int getMapType() { return mapType; }
    @Override public IProjectionDelegate getProjection() { return projection(); }
    @Override public IUiSettingsDelegate getUiSettings() { return uiSettings; }
    @Override public CameraPosition getCameraPosition() { return camera; }

    @Override
    public String getDebugString(String prefix) {
        return prefix + "plain map: camera " + camera + ", " + width() + "x" + height() + " px, "
                + markers.size() + " markers, " + polygons.size() + " polygons, " + polylines.size() + " polylines";
    }

    @Override
    public void moveCamera(IObjectWrapper update) {
        moveCamera(PlainCameraUpdates.unwrap(update).apply(this), GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    @Override
    public void animateCamera(IObjectWrapper update) {
        animateCamera(PlainCameraUpdates.unwrap(update).apply(this), DEFAULT_ANIMATION_MS, null);
    }

    @Override
    public void animateCameraWithCallback(IObjectWrapper update, zzd callback) {
        animateCamera(PlainCameraUpdates.unwrap(update).apply(this), DEFAULT_ANIMATION_MS, callback);
    }

    @Override
    public void animateCameraWithDurationAndCallback(IObjectWrapper update, int durationMs, zzd callback) {
        animateCamera(PlainCameraUpdates.unwrap(update).apply(this), durationMs, callback);
    }

    @Override
    public void stopAnimation() {
        cancelAnimation();
    }

    @Override
    public void resetMinMaxZoomPreference() {
        minZoomPreference = PlainProjection.MIN_ZOOM;
        maxZoomPreference = PlainProjection.MAX_ZOOM;
    }

    @Override
    public void setMaxZoomPreference(float zoom) {
        maxZoomPreference = zoom;
        camera = clamp(camera);
    }

    @Override
    public void setMinZoomPreference(float zoom) {
        minZoomPreference = zoom;
        camera = clamp(camera);
    }

    @Override
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
        camera = clamp(camera);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    // What the map shows.

    @Override public void setMapColorScheme(int scheme) { colorScheme = scheme; }
    @Override public void setMapType(int type) { mapType = type; }
    @Override public void setBuildingsEnabled(boolean enabled) { buildings = enabled; }
    @Override public boolean isBuildingsEnabled() { return buildings; }
    /**
     * Always returns true, whereas the library returns whether indoor mode could be enabled.
     */
    @Override public boolean setIndoorEnabled(boolean enabled) { indoor = enabled; return true; }
    @Override public boolean isIndoorEnabled() { return indoor; }
    @Override public void setTrafficEnabled(boolean enabled) { traffic = enabled; }
    @Override public boolean isTrafficEnabled() { return traffic; }
    @Override public void setTransitEnabled(boolean enabled) { transit = enabled; }
    @Override public boolean isTransitEnabled() { return transit; }
    @Override public void setWatermarkEnabled(boolean enabled) { watermark = enabled; }

    @Override
    public boolean setMapStyle(MapStyleOptions mapStyle) {
        // The style is stored but never parsed or used, and the result is always true. The
        // library's renderer returns false for a style it finds problems with, such as unparsable
        // styling JSON or an unrecognized feature type.
        style = mapStyle;
        return true;
    }

    @Override
    public void setContentDescription(String description) {
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    @Override
    public boolean useViewLifecycleWhenInFragment() {
        return options != null && Boolean.TRUE.equals(options.getUseViewLifecycleInFragment());
    }

    /** No building is focused: the plain map has no indoor maps. */
    @Override
    public zzaa getFocusedBuilding() {
        return null;
    }

    @Override
    public zzag getMapCapabilities() {
        return new PlainCapabilities();
    }

    @Override
    public zzu getFeatureLayer(FeatureLayerOptions featureLayerOptions) {
        return new PlainFeatureLayer(featureLayerOptions);
    }

    @Override
    public void addOnMapCapabilitiesChangedListener(zzal listener) {
        capabilitiesListeners.add(listener);
    }

    @Override
    public void removeOnMapCapabilitiesChangedListener(zzal listener) {
        capabilitiesListeners.remove(listener);
    }

    // What the app adds.

    @Override
    public com.google.android.gms.internal.maps.zzaj addMarker(MarkerOptions markerOptions) {
        PlainShapes.Marker marker = new PlainShapes.Marker(this, newId("m"), markerOptions);
        markers.add(marker);
        return marker;
    }

    @Override
    public com.google.android.gms.internal.maps.zzao addPolygon(PolygonOptions polygonOptions) {
        PlainShapes.Polygon polygon = new PlainShapes.Polygon(this, newId("pg"), polygonOptions);
        polygons.add(polygon);
        return polygon;
    }

    @Override
    public com.google.android.gms.internal.maps.zzar addPolyline(PolylineOptions polylineOptions) {
        PlainShapes.Polyline polyline = new PlainShapes.Polyline(this, newId("pl"), polylineOptions);
        polylines.add(polyline);
        return polyline;
    }

    @Override
    public com.google.android.gms.internal.maps.zzn addCircle(CircleOptions circleOptions) {
        PlainShapes.Circle circle = new PlainShapes.Circle(this, newId("ci"), circleOptions);
        circles.add(circle);
        return circle;
    }

    @Override
    public com.google.android.gms.internal.maps.zzx addGroundOverlay(GroundOverlayOptions overlayOptions) {
        PlainShapes.GroundOverlay overlay = new PlainShapes.GroundOverlay(this, newId("go"), overlayOptions);
        groundOverlays.add(overlay);
        return overlay;
    }

    @Override
    public com.google.android.gms.internal.maps.zzaw addTileOverlay(TileOverlayOptions overlayOptions) {
        PlainShapes.TileOverlay overlay = new PlainShapes.TileOverlay(this, newId("to"), overlayOptions);
        tileOverlays.add(overlay);
        return overlay;
    }

    @Override
    public void clear() {
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        markers.clear();
        polygons.clear();
        polylines.clear();
        circles.clear();
        groundOverlays.clear();
        tileOverlays.clear();
    }

    /** The markers on the map, in the order they were added. */
    List<PlainShapes.Marker> markers() {
        return Collections.unmodifiableList(markers);
    }

    List<PlainShapes.Polygon> polygons() {
        return Collections.unmodifiableList(polygons);
    }

    List<PlainShapes.Polyline> polylines() {
        return Collections.unmodifiableList(polylines);
    }

    // The device's location on the map.

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        // No location permission is checked here. The library's setMyLocationEnabled throws
        // SecurityException when location permission is not granted.
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            startMyLocation();
        } else {
            stopMyLocation();
        }
    }

    @Override
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    @Override
    public Location getMyLocation() {
        return myLocation;
    }

    @Override
    public void setLocationSource(ILocationSourceDelegate source) {
        if (myLocationEnabled) {
            stopMyLocation();
        }
        locationSource = source;
        if (myLocationEnabled) {
            startMyLocation();
        }
    }

    private void myLocationChanged(Location location) {
        myLocation = location;
        if (myLocationChangeListener != null) {
            call(() -> myLocationChangeListener.zzb(ObjectWrapper.wrap(location)));
        }
    }

    /** The location comes from the app's location source, else from the fused location provider. */
    private void startMyLocation() {
        if (locationSource != null) {
            call(() -> locationSource.activate(new PlainLocationListener()));
            return;
        }
        myLocationUpdates = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                if (result.getLastLocation() != null) {
                    myLocationChanged(result.getLastLocation());
                }
            }
        };
        LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(
                new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build(), myLocationUpdates, Looper.getMainLooper());
    }

    private void stopMyLocation() {
        if (locationSource != null) {
            call(locationSource::deactivate);
        }
        if (myLocationUpdates != null) {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(myLocationUpdates);
            myLocationUpdates = null;
        }
    }

    /** Hands the app's location source's fixes to the map. */
    private final class PlainLocationListener extends Binder implements zzaj {
        @Override
        public void zzd(Location location) {
            main.post(() -> myLocationChanged(location));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    // Listeners.

    @Override
    public void getMapAsync(zzat callback) {
        main.post(() -> call(() -> callback.zzb(this)));
    }

    @Override public void setInfoWindowAdapter(zzi adapter) { infoWindowAdapter = adapter; }
    @Override public void setOnCameraChangeListener(zzn listener) { cameraChangeListener = listener; }
    @Override public void setOnCameraIdleListener(zzp listener) { cameraIdleListener = listener; }
    @Override public void setOnCameraMoveCanceledListener(zzr listener) { cameraMoveCanceledListener = listener; }
    @Override public void setOnCameraMoveListener(zzt listener) { cameraMoveListener = listener; }
    @Override public void setOnCameraMoveStartedListener(zzv listener) { cameraMoveStartedListener = listener; }
    @Override public void setOnCircleClickListener(zzx listener) { circleClickListener = listener; }
    @Override public void setOnGroundOverlayClickListener(zzz listener) { groundOverlayClickListener = listener; }
    @Override public void setOnIndoorStateChangeListener(zzab listener) { indoorStateChangeListener = listener; }
    @Override public void setOnInfoWindowClickListener(zzad listener) { infoWindowClickListener = listener; }
    @Override public void setOnInfoWindowCloseListener(zzaf listener) { infoWindowCloseListener = listener; }
    @Override public void setOnInfoWindowLongClickListener(zzah listener) { infoWindowLongClickListener = listener; }
    @Override public void setOnMapClickListener(zzan listener) { mapClickListener = listener; }
    @Override public void setOnMapLongClickListener(zzar listener) { mapLongClickListener = listener; }
    @Override public void setOnMarkerClickListener(zzav listener) { markerClickListener = listener; }
    @Override public void setOnMarkerDragListener(zzax listener) { markerDragListener = listener; }
    @Override public void setOnMyLocationButtonClickListener(zzaz listener) { myLocationButtonClickListener = listener; }
    @Override public void setOnMyLocationChangeListener(zzbb listener) { myLocationChangeListener = listener; }
    @Override public void setOnMyLocationClickListener(zzbd listener) { myLocationClickListener = listener; }
    @Override public void setOnPoiClickListener(zzbf listener) { poiClickListener = listener; }
    @Override public void setOnPolygonClickListener(zzbh listener) { polygonClickListener = listener; }
    @Override public void setOnPolylineClickListener(zzbj listener) { polylineClickListener = listener; }

    @Override
    public void setOnMapLoadedCallback(zzap callback) {
        if (loaded && callback != null) {
            main.post(() -> call(callback::zzb));
        } else {
            mapLoadedCallback = callback;
        }
    }

    /** A blank image of the map view's size: the plain map draws no pixels. */
    @Override
    public void snapshot(zzbw callback, IObjectWrapper bitmap) {
        // A bitmap the app passes is handed back as is, even when its size differs from the
        // view's. The library allocates a new bitmap of the map's size in that case.
        Bitmap image = bitmap != null ? (Bitmap) ObjectWrapper.unwrap(bitmap) : null;
        Bitmap snapshot = image != null ? image : Bitmap.createBitmap(Math.max(width(), 1), Math.max(height(), 1), Bitmap.Config.ARGB_8888);
        main.post(() -> call(() -> callback.zzb(snapshot)));
    }

    @Override
    public void snapshotForTest(zzbw callback) {
        snapshot(callback, null);
    }

    // Lifecycle (a map view's or a fragment's, handed on).

    @Override
    public void onCreate(Bundle state) {
        if (state != null) {
            state.setClassLoader(CameraPosition.class.getClassLoader());
            CameraPosition saved = state.getParcelable(STATE_CAMERA);
            if (saved != null) {
                camera = clamp(saved);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        state.putParcelable(STATE_CAMERA, camera);
    }

    @Override public void onStart() { loaded = loaded && view != null; }
    @Override public void onResume() { resumed = true; }
    @Override public void onPause() { resumed = false; }
    @Override public void onStop() { cancelAnimation(); }

    @Override
    public void onDestroy() {
        cancelAnimation();
        if (myLocationEnabled) {
            stopMyLocation();
            myLocationEnabled = false;
        }
    }

    /** The renderer frees what it can redraw: the tile overlays' tiles. */
    @Override
    public void onLowMemory() {
        for (PlainShapes.TileOverlay overlay : tileOverlays) {
            overlay.zzh();
        }
    }

    @Override public void onEnterAmbient(Bundle bundle) { ambient = true; }
    @Override public void onExitAmbient() { ambient = false; }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The plain map offers neither advanced markers nor data-driven styling. */
    private static final class PlainCapabilities extends Binder implements zzag {
        @Override public boolean zzd() { return false; }
        @Override public boolean zze() { return false; }
        @Override public IBinder asBinder() { return this; }
    }

    /** A feature layer: without data-driven styling it is not available and gets no clicks. */
    private static final class PlainFeatureLayer extends Binder implements zzu {
        private final FeatureLayerOptions options;
        private final List<com.google.android.gms.internal.maps.zzal> clickListeners = new ArrayList<>();
        private com.google.android.gms.internal.maps.zzat style;

        PlainFeatureLayer(FeatureLayerOptions options) {
            this.options = options;
        }

        /** getDatasetId */
        @Override public String zzd() { return options.getDatasetId(); }
        /** getFeatureType */
        @Override public String zze() { return options.getFeatureType(); }
        /** addOnFeatureClickListener */
        @Override public void zzf(com.google.android.gms.internal.maps.zzal listener) { clickListeners.add(listener); }
        /** removeOnFeatureClickListener */
        @Override public void zzg(com.google.android.gms.internal.maps.zzal listener) { clickListeners.remove(listener); }
        /** setFeatureStyle */
        @Override public void zzh(com.google.android.gms.internal.maps.zzat factory) { style = factory; }
        /** isAvailable */
        @Override public boolean zzi() { return false; }
        @Override public IBinder asBinder() { return this; }
    }
}
