/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): the projection of a
 * camera onto a map view of a given size, as the renderer computes it without drawing. Web Mercator
 * with 256 dp tiles (the world is 256 dp wide at zoom 0 and doubles with each zoom level); the
 * camera's target sits at the centre of the map view's area inside its padding; the bearing turns
 * the map about that centre. Tilt is not drawn, so it leaves the projection flat.
 */
package com.google.android.gms.maps.internal;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Binder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

final class PlainProjection extends Binder implements IProjectionDelegate {

    /** The smallest and largest zoom of the normal map type. */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private static final double MAX_SIN_LATITUDE = 0.9999;

    final CameraPosition camera;
    final int width;
    final int height;
    final int[] padding;
    final float density;

    PlainProjection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.padding = padding.clone();
        this.density = density;
    }

    /** The world's width in pixels at a zoom. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** A place as a fraction of the world: x from the antimeridian eastwards, y from the north. */
    static double[] toWorld(LatLng latLng) {
        double sin = Math.max(-MAX_SIN_LATITUDE, Math.min(MAX_SIN_LATITUDE, Math.sin(Math.toRadians(latLng.latitude))));
        double x = (latLng.longitude + 180.0) / 360.0;
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[] {x, y};
    }

    static LatLng fromWorld(double x, double y) {
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    /** The point of the view the camera's target is drawn at: the middle of the padded area. */
    PointF centre() {
        return new PointF(padding[0] + (width - padding[0] - padding[2]) / 2f,
                padding[1] + (height - padding[1] - padding[3]) / 2f);
    }

    PointF toScreen(LatLng latLng) {
        double world = worldSize(camera.zoom, density);
        double[] point = toWorld(latLng);
        double[] target = toWorld(camera.target);
        double dx = (point[0] - target[0]) * world;
        // The shorter way round the world.
        if (dx > world / 2) {
            dx -= world;
        } else if (dx < -world / 2) {
            dx += world;
        }
        double dy = (point[1] - target[1]) * world;
        double angle = Math.toRadians(-camera.bearing);
        double rx = dx * Math.cos(angle) - dy * Math.sin(angle);
        double ry = dx * Math.sin(angle) + dy * Math.cos(angle);
        PointF centre = centre();
        return new PointF((float) (centre.x + rx), (float) (centre.y + ry));
    }

    LatLng fromScreen(float screenX, float screenY) {
        double world = worldSize(camera.zoom, density);
        PointF centre = centre();
        double rx = screenX - centre.x;
        double ry = screenY - centre.y;
        double angle = Math.toRadians(camera.bearing);
        double dx = rx * Math.cos(angle) - ry * Math.sin(angle);
        double dy = rx * Math.sin(angle) + ry * Math.cos(angle);
        double[] target = toWorld(camera.target);
        double x = target[0] + dx / world;
        x = x - Math.floor(x);
        double y = Math.max(0.0, Math.min(1.0, target[1] + dy / world));
        return fromWorld(x, y);
    }

    VisibleRegion visibleRegion() {
        LatLng nearLeft = fromScreen(0, height);
        LatLng nearRight = fromScreen(width, height);
        LatLng farLeft = fromScreen(0, 0);
        LatLng farRight = fromScreen(width, 0);
        LatLngBounds bounds = LatLngBounds.builder()
                .include(nearLeft).include(nearRight).include(farLeft).include(farRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    @Override
    public IObjectWrapper toScreenLocation(LatLng latLng) {
        PointF point = toScreen(latLng);
        return ObjectWrapper.wrap(new Point(Math.round(point.x), Math.round(point.y)));
    }

    @Override
    public LatLng fromScreenLocation(IObjectWrapper point) {
        Point screen = (Point) ObjectWrapper.unwrap(point);
        return fromScreen(screen.x, screen.y);
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        return visibleRegion();
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }
}
