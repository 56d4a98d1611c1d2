/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): the camera updates
 * that CameraUpdateFactory hands out. Each update is worked out against the map it is applied to,
 * from its camera, view size and padding, as the renderer does (newLatLngBounds fits the bounds into
 * the view, zoomBy keeps its focus point in place, scrollBy moves by pixels).
 */
package com.google.android.gms.maps.internal;

import android.graphics.PointF;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

final class PlainCameraUpdates extends Binder implements ICameraUpdateFactoryDelegate {

    /** A camera update: the camera it gives the map it is applied to. */
    interface Update {
        CameraPosition apply(PlainGoogleMap map);
    }

    private static IObjectWrapper wrap(Update update) {
        return ObjectWrapper.wrap(update);
    }

    static Update unwrap(IObjectWrapper update) {
        return (Update) ObjectWrapper.unwrap(update);
    }

    private static CameraPosition withZoom(CameraPosition camera, LatLng target, float zoom) {
        return new CameraPosition(target, zoom, camera.tilt, camera.bearing);
    }

    @Override
    public IObjectWrapper newCameraPosition(CameraPosition position) {
        return wrap(map -> position);
    }

    @Override
    public IObjectWrapper newLatLng(LatLng latLng) {
        return wrap(map -> withZoom(map.camera(), latLng, map.camera().zoom));
    }

    @Override
    public IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) {
        return wrap(map -> withZoom(map.camera(), latLng, zoom));
    }

    @Override
    public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
        return wrap(map -> {
            if (map.width() == 0 || map.height() == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occured for the map view.");
            }
            int[] mapPadding = map.padding();
            return fit(map, bounds, map.width() - mapPadding[0] - mapPadding[2] - 2 * padding,
                    map.height() - mapPadding[1] - mapPadding[3] - 2 * padding);
        });
    }

    @Override
    public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
        return wrap(map -> fit(map, bounds, width - 2 * padding, height - 2 * padding));
    }

    /** The camera that shows the bounds in an area of the given size, north up and flat. */
    private static CameraPosition fit(PlainGoogleMap map, LatLngBounds bounds, int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double[] southWest = PlainProjection.toWorld(bounds.southwest);
        double[] northEast = PlainProjection.toWorld(bounds.northeast);
        double spanX = northEast[0] - southWest[0];
        if (spanX < 0) {
            spanX += 1;
        }
        double spanY = southWest[1] - northEast[1];
        double tile = PlainProjection.worldSize(0, map.density());
        double zoomX = spanX > 0 ? Math.log(width / (spanX * tile)) / Math.log(2) : PlainProjection.MAX_ZOOM;
        double zoomY = spanY > 0 ? Math.log(height / (spanY * tile)) / Math.log(2) : PlainProjection.MAX_ZOOM;
        float zoom = map.clampZoom((float) Math.min(zoomX, zoomY));
        double centreX = southWest[0] + spanX / 2;
        LatLng target = PlainProjection.fromWorld(centreX - Math.floor(centreX), (southWest[1] + northEast[1]) / 2);
        return new CameraPosition(target, zoom, 0f, 0f);
    }

    @Override
    public IObjectWrapper scrollBy(float x, float y) {
        return wrap(map -> {
            PlainProjection projection = map.projection();
            PointF centre = projection.centre();
            return withZoom(map.camera(), projection.fromScreen(centre.x + x, centre.y + y), map.camera().zoom);
        });
    }

    @Override
    public IObjectWrapper zoomBy(float amount) {
        return wrap(map -> withZoom(map.camera(), map.camera().target, map.camera().zoom + amount));
    }

    /** Zooms so that the place under the focus point stays under it. */
    @Override
    public IObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY) {
        return wrap(map -> {
            PlainProjection before = map.projection();
            LatLng focus = before.fromScreen(focusX, focusY);
            CameraPosition zoomed = withZoom(map.camera(), map.camera().target, map.clampZoom(map.camera().zoom + amount));
            PlainProjection after = new PlainProjection(zoomed, before.width, before.height, before.padding, before.density);
            PointF moved = after.toScreen(focus);
            PointF centre = after.centre();
            return withZoom(zoomed, after.fromScreen(centre.x + moved.x - focusX, centre.y + moved.y - focusY), zoomed.zoom);
        });
    }

    @Override
    public IObjectWrapper zoomIn() {
        return zoomBy(1f);
    }

    @Override
    public IObjectWrapper zoomOut() {
        return zoomBy(-1f);
    }

    @Override
    public IObjectWrapper zoomTo(float zoom) {
        return wrap(map -> withZoom(map.camera(), map.camera().target, zoom));
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
