/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): the view a map is
 * shown in. It draws nothing; its size is the map's size (projection, visible region, bounds
 * updates), and its touches are the user's gestures on the map: a tap goes to the map
 * (PlainGoogleMap.tap), a drag moves the camera, a pinch zooms it, a long press is the map's long click.
 */
package com.google.android.gms.maps.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PlainMapView extends View {

    private final PlainGoogleMap map;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private boolean longPressed;
    private boolean pinching;
    private float pinchSpan;
    private final Runnable longPress = () -> {
        longPressed = true;
        longPressMap();
    };

    PlainMapView(Context context, PlainGoogleMap map) {
        super(context);
        this.map = map;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
        map.attach(this);
    }

    private void longPressMap() {
        map.longPress(downX, downY);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        map.viewSized();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2 && map.uiSettings().zoomGestures) {
                    removeCallbacks(longPress);
                    pinchSpan = span(event);
                    map.pinch(1f, !dragging);
                    pinching = true;
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (pinching) {
                    pinching = false;
                    int staying = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(staying);
                    lastY = event.getY(staying);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinching) {
                    float span = span(event);
                    map.pinch(span / pinchSpan, false);
                    pinchSpan = span;
                } else if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop
                        && map.uiSettings().scrollGestures) {
                    removeCallbacks(longPress);
                    dragging = true;
                    map.drag(event.getX() - downX, event.getY() - downY, true);
                } else if (dragging) {
                    map.drag(event.getX() - lastX, event.getY() - lastY, false);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                if (dragging) {
                    map.dragEnded();
                } else if (!longPressed) {
                    performClick();
                    map.tap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                if (dragging) {
                    map.dragEnded();
                }
                return true;
            default:
                return true;
        }
    }

    /** The distance between the first two fingers on the view. */
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /** Where a place is shown in this view, in pixels. */
    public float[] pointOf(LatLng place) {
        android.graphics.PointF point = map.projection().toScreen(place);
        return new float[] {point.x, point.y};
    }

    /**
     * The visible markers as the user sees them: each one's title, position and the middle of its
     * image on this view, in pixels.
     */
    public List<ShownMarker> shownMarkers() {
        List<ShownMarker> shown = new ArrayList<>();
        PlainProjection projection = map.projection();
        for (PlainShapes.Marker marker : map.markers()) {
            if (!marker.visible || marker.position == null) {
                continue;
            }
            android.graphics.PointF at = projection.toScreen(marker.position);
            float x = at.x + (0.5f - marker.anchorU) * marker.icon.width;
            float y = at.y + (0.5f - marker.anchorV) * marker.icon.height;
            if (x >= 0 && y >= 0 && x <= getWidth() && y <= getHeight()) {
                shown.add(new ShownMarker(marker.title, marker.position, x, y));
            }
        }
        return shown;
    }

    /** The lines drawn on the map (a route's legs), each as its points. */
    public List<List<LatLng>> shownPolylines() {
        List<List<LatLng>> shown = new ArrayList<>();
        for (PlainShapes.Polyline line : map.polylines()) {
            shown.add(new ArrayList<>(line.points));
        }
        return shown;
    }

    /** A marker on the map view, as shownMarkers reports it. */
    public static final class ShownMarker {
        public final String title;
        public final LatLng position;
        public final float x;
        public final float y;

        ShownMarker(String title, LatLng position, float x, float y) {
            this.title = title;
            this.position = position;
            this.x = x;
            this.y = y;
        }
    }
}
