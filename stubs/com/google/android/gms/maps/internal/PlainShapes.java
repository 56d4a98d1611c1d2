/*
 * Part of the plain stand-in for Google Play services' map renderer (see zzcc): what the app adds to
 * a map, kept with every property it sets (markers, polygons, polylines, circles, ground and tile
 * overlays). The library's Marker, Polygon, ... call these through their delegate interfaces, whose
 * methods carry the library's shrunk names; each is named in a comment. Removing one takes it off its
 * map; nothing is drawn.
 */
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Each shape copies its options into fields when built, and its delegate methods read or overwrite
 * those fields. Remove, showInfoWindow and hideInfoWindow are passed to the owning PlainGoogleMap.
 * Polygons and circles also offer contains, which tests a place against the stored geometry.
 */
final class PlainShapes {

    private PlainShapes() {
    }

    /** What every shape has: its map, id, tag, z-index and visibility. */
    abstract static class Shape extends Binder {
        final PlainGoogleMap map;
        final String id;
        float zIndex;
        boolean visible;
        IObjectWrapper tag;

        Shape(PlainGoogleMap map, String id, float zIndex, boolean visible) {
            this.map = map;
            this.id = id;
            this.zIndex = zIndex;
            this.visible = visible;
        }

        public IBinder asBinder() {
            return this;
        }
    }

    static final class Marker extends Shape implements zzaj {
        LatLng position;
        String title;
        String snippet;
        PlainIcons.Icon icon;
        View iconView;
        float anchorU;
        float anchorV;
        float infoWindowAnchorU;
        float infoWindowAnchorV;
        float alpha;
        float rotation;
        boolean draggable;
        boolean flat;

        Marker(PlainGoogleMap map, String id, MarkerOptions options) {
            super(map, id, options.getZIndex(), options.isVisible());
            position = options.getPosition();
            title = options.getTitle();
            snippet = options.getSnippet();
            icon = PlainIcons.of(options.getIcon(), map.context());
            iconView = options.zzc();
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
            infoWindowAnchorU = options.getInfoWindowAnchorU();
            infoWindowAnchorV = options.getInfoWindowAnchorV();
            alpha = options.getAlpha();
            rotation = options.getRotation();
            draggable = options.isDraggable();
            flat = options.isFlat();
        }

        /** getAlpha */
        @Override public float zzd() { return alpha; }
        /** getRotation */
        @Override public float zze() { return rotation; }
        /** getZIndex */
        @Override public float zzf() { return zIndex; }
        /** hashCode */
        @Override public int zzg() { return id.hashCode(); }
        /** getIconView (an advanced marker's view) */
        @Override public IObjectWrapper zzh() { return ObjectWrapper.wrap(iconView); }
        /** getTag */
        @Override public IObjectWrapper zzi() { return tag; }
        /** getPosition */
        @Override public LatLng zzj() { return position; }
        /** getId */
        @Override public String zzk() { return id; }
        /** getSnippet */
        @Override public String zzl() { return snippet; }
        /** getTitle */
        @Override public String zzm() { return title; }
        /** hideInfoWindow */
        @Override public void zzn() { map.hideInfoWindow(this); }
        /** remove */
        @Override public void zzo() { map.remove(this); }
        /** setAlpha */
        @Override public void zzp(float value) { alpha = value; }
        /** setAnchor */
        @Override public void zzq(float u, float v) { anchorU = u; anchorV = v; }
        /** setDraggable */
        @Override public void zzr(boolean value) { draggable = value; }
        /** setFlat */
        @Override public void zzs(boolean value) { flat = value; }
        /** setIcon */
        @Override public void zzt(IObjectWrapper descriptor) { icon = PlainIcons.of(descriptor, map.context()); }
        /** setIconView */
        @Override public void zzu(IObjectWrapper view) { iconView = (View) ObjectWrapper.unwrap(view); }
        /** setInfoWindowAnchor */
        @Override public void zzv(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; }
        /** setPosition */
        @Override public void zzw(LatLng value) { position = value; }
        /** setRotation */
        @Override public void zzx(float value) { rotation = value; }
        /** setSnippet */
        @Override public void zzy(String value) { snippet = value; }
        /** setTag */
        @Override public void zzz(IObjectWrapper value) { tag = value; }
        /** setTitle */
        @Override public void zzA(String value) { title = value; }
        /** setVisible */
        @Override public void zzB(boolean value) {
            visible = value;
            if (!value) {
                map.hideInfoWindow(this);
            }
        }
        /** setZIndex */
        @Override public void zzC(float value) { zIndex = value; }
        /** showInfoWindow */
        @Override public void zzD() { map.showInfoWindow(this); }
        /** equals */
        @Override public boolean zzE(zzaj other) { return other == this; }
        /** isDraggable */
        @Override public boolean zzF() { return draggable; }
        /** isFlat */
        @Override public boolean zzG() { return flat; }
        /** isInfoWindowShown */
        @Override public boolean zzH() { return map.infoWindowMarker() == this; }
        /** isVisible */
        @Override public boolean zzI() { return visible; }
    }

    static final class Polygon extends Shape implements zzao {
        List<LatLng> points;
        List<List<LatLng>> holes;
        int fillColor;
        int strokeColor;
        float strokeWidth;
        int strokeJointType;
        List strokePattern;
        boolean geodesic;
        boolean clickable;

        Polygon(PlainGoogleMap map, String id, PolygonOptions options) {
            super(map, id, options.getZIndex(), options.isVisible());
            points = new ArrayList<>(options.getPoints());
            holes = new ArrayList<>(options.getHoles());
            fillColor = options.getFillColor();
            strokeColor = options.getStrokeColor();
            strokeWidth = options.getStrokeWidth();
            strokeJointType = options.getStrokeJointType();
            strokePattern = options.getStrokePattern();
            geodesic = options.isGeodesic();
            clickable = options.isClickable();
        }

        /** getStrokeWidth */
        @Override public float zzd() { return strokeWidth; }
        /** getZIndex */
        @Override public float zze() { return zIndex; }
        /** getFillColor */
        @Override public int zzf() { return fillColor; }
        /** getStrokeColor */
        @Override public int zzg() { return strokeColor; }
        /** getStrokeJointType */
        @Override public int zzh() { return strokeJointType; }
        /** hashCode */
        @Override public int zzi() { return id.hashCode(); }
        /** getTag */
        @Override public IObjectWrapper zzj() { return tag; }
        /** getId */
        @Override public String zzk() { return id; }
        /** getHoles */
        @Override public List zzl() { return holes; }
        /** getPoints */
        @Override public List zzm() { return points; }
        /** getStrokePattern */
        @Override public List zzn() { return strokePattern; }
        /** remove */
        @Override public void zzo() { map.remove(this); }
        /** setClickable */
        @Override public void zzp(boolean value) { clickable = value; }
        /** setFillColor */
        @Override public void zzq(int value) { fillColor = value; }
        /** setGeodesic */
        @Override public void zzr(boolean value) { geodesic = value; }
        /** setHoles */
        @Override public void zzs(List value) { holes = new ArrayList<>(value); }
        /** setPoints */
        @Override public void zzt(List value) { points = new ArrayList<>(value); }
        /** setStrokeColor */
        @Override public void zzu(int value) { strokeColor = value; }
        /** setStrokeJointType */
        @Override public void zzv(int value) { strokeJointType = value; }
        /** setStrokePattern */
        @Override public void zzw(List value) { strokePattern = value; }
        /** setStrokeWidth */
        @Override public void zzx(float value) { strokeWidth = value; }
        /** setTag */
        @Override public void zzy(IObjectWrapper value) { tag = value; }
        /** setVisible */
        @Override public void zzz(boolean value) { visible = value; }
        /** setZIndex */
        @Override public void zzA(float value) { zIndex = value; }
        /** equals */
        @Override public boolean zzB(zzao other) { return other == this; }
        /** isClickable */
        @Override public boolean zzC() { return clickable; }
        /** isGeodesic */
        @Override public boolean zzD() { return geodesic; }
        /** isVisible */
        @Override public boolean zzE() { return visible; }

        /** Whether a place lies inside the outline and outside its holes (even-odd rule on the plane). */
        boolean contains(LatLng place) {
            if (!inside(points, place)) {
                return false;
            }
            for (List<LatLng> hole : holes) {
                if (inside(hole, place)) {
                    return false;
                }
            }
            return true;
        }

        private static boolean inside(List<LatLng> ring, LatLng place) {
            boolean inside = false;
            for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
                LatLng a = ring.get(i);
                LatLng b = ring.get(j);
                if ((a.latitude > place.latitude) != (b.latitude > place.latitude)
                        && place.longitude < (b.longitude - a.longitude) * (place.latitude - a.latitude)
                        / (b.latitude - a.latitude) + a.longitude) {
                    inside = !inside;
                }
            }
            return inside;
        }
    }

    static final class Polyline extends Shape implements zzar {
        List<LatLng> points;
        float width;
        int color;
        int jointType;
        Cap startCap;
        Cap endCap;
        List pattern;
        /**
         * The constructor does not copy spans from the PolylineOptions, so getSpans returns an
         * empty list until setSpans is called. Play services keeps the spans given in the options.
         */
        List spans = new ArrayList<>();
        boolean geodesic;
        boolean clickable;

        Polyline(PlainGoogleMap map, String id, PolylineOptions options) {
            super(map, id, options.getZIndex(), options.isVisible());
            points = new ArrayList<>(options.getPoints());
            width = options.getWidth();
            color = options.getColor();
            jointType = options.getJointType();
            startCap = options.getStartCap();
            endCap = options.getEndCap();
            pattern = options.getPattern();
            geodesic = options.isGeodesic();
            clickable = options.isClickable();
        }

        /** getWidth */
        @Override public float zzd() { return width; }
        /** getZIndex */
        @Override public float zze() { return zIndex; }
        /** getColor */
        @Override public int zzf() { return color; }
        /** getJointType */
        @Override public int zzg() { return jointType; }
        /** hashCode */
        @Override public int zzh() { return id.hashCode(); }
        /** getTag */
        @Override public IObjectWrapper zzi() { return tag; }
        /** getEndCap */
        @Override public Cap zzj() { return endCap; }
        /** getStartCap */
        @Override public Cap zzk() { return startCap; }
        /** getId */
        @Override public String zzl() { return id; }
        /** getPattern */
        @Override public List zzm() { return pattern; }
        /** getPoints */
        @Override public List zzn() { return points; }
        /** getSpans */
        @Override public List zzo() { return spans; }
        /** remove */
        @Override public void zzp() { map.remove(this); }
        /** setClickable */
        @Override public void zzq(boolean value) { clickable = value; }
        /** setColor */
        @Override public void zzr(int value) { color = value; }
        /** setEndCap */
        @Override public void zzs(Cap value) { endCap = value; }
        /** setGeodesic */
        @Override public void zzt(boolean value) { geodesic = value; }
        /** setJointType */
        @Override public void zzu(int value) { jointType = value; }
        /** setPattern */
        @Override public void zzv(List value) { pattern = value; }
        /** setPoints */
        @Override public void zzw(List value) { points = new ArrayList<>(value); }
        /** setSpans */
        @Override public void zzx(List value) { spans = new ArrayList<>(value); }
        /** setStartCap */
        @Override public void zzy(Cap value) { startCap = value; }
        /** setTag */
        @Override public void zzz(IObjectWrapper value) { tag = value; }
        /** setVisible */
        @Override public void zzA(boolean value) { visible = value; }
        /** setWidth */
        @Override public void zzB(float value) { width = value; }
        /** setZIndex */
        @Override public void zzC(float value) { zIndex = value; }
        /** equals */
        @Override public boolean zzD(zzar other) { return other == this; }
        /** isClickable */
        @Override public boolean zzE() { return clickable; }
        /** isGeodesic */
        @Override public boolean zzF() { return geodesic; }
        /** isVisible */
        @Override public boolean zzG() { return visible; }
    }

    static final class Circle extends Shape implements zzn {
        LatLng center;
        double radius;
        float strokeWidth;
        int strokeColor;
        int fillColor;
        List strokePattern;
        boolean clickable;

        Circle(PlainGoogleMap map, String id, CircleOptions options) {
            super(map, id, options.getZIndex(), options.isVisible());
            center = options.getCenter();
            radius = options.getRadius();
            strokeWidth = options.getStrokeWidth();
            strokeColor = options.getStrokeColor();
            fillColor = options.getFillColor();
            strokePattern = options.getStrokePattern();
            clickable = options.isClickable();
        }

        /** getRadius */
        @Override public double zzd() { return radius; }
        /** getStrokeWidth */
        @Override public float zze() { return strokeWidth; }
        /** getZIndex */
        @Override public float zzf() { return zIndex; }
        /** getFillColor */
        @Override public int zzg() { return fillColor; }
        /** getStrokeColor */
        @Override public int zzh() { return strokeColor; }
        /** hashCode */
        @Override public int zzi() { return id.hashCode(); }
        /** getTag */
        @Override public IObjectWrapper zzj() { return tag; }
        /** getCenter */
        @Override public LatLng zzk() { return center; }
        /** getId */
        @Override public String zzl() { return id; }
        /** getStrokePattern */
        @Override public List zzm() { return strokePattern; }
        /** remove */
        @Override public void zzn() { map.remove(this); }
        /** setCenter */
        @Override public void zzo(LatLng value) { center = value; }
        /** setClickable */
        @Override public void zzp(boolean value) { clickable = value; }
        /** setFillColor */
        @Override public void zzq(int value) { fillColor = value; }
        /** setRadius */
        @Override public void zzr(double value) { radius = value; }
        /** setStrokeColor */
        @Override public void zzs(int value) { strokeColor = value; }
        /** setStrokePattern */
        @Override public void zzt(List value) { strokePattern = value; }
        /** setStrokeWidth */
        @Override public void zzu(float value) { strokeWidth = value; }
        /** setTag */
        @Override public void zzv(IObjectWrapper value) { tag = value; }
        /** setVisible */
        @Override public void zzw(boolean value) { visible = value; }
        /** setZIndex */
        @Override public void zzx(float value) { zIndex = value; }
        /** equals */
        @Override public boolean zzy(zzn other) { return other == this; }
        /** isClickable */
        @Override public boolean zzz() { return clickable; }
        /** isVisible */
        @Override public boolean zzA() { return visible; }

        boolean contains(LatLng place) {
            float[] distance = new float[1];
            android.location.Location.distanceBetween(center.latitude, center.longitude, place.latitude, place.longitude, distance);
            return distance[0] <= radius;
        }
    }

    static final class GroundOverlay extends Shape implements zzx {
        PlainIcons.Icon image;
        LatLng position;
        float width;
        float height;
        float anchorU;
        float anchorV;
        LatLngBounds bounds;
        float bearing;
        float transparency;
        boolean clickable;

        GroundOverlay(PlainGoogleMap map, String id, GroundOverlayOptions options) {
            super(map, id, options.getZIndex(), options.isVisible());
            image = PlainIcons.of(options.getImage(), map.context());
            position = options.getLocation();
            width = options.getWidth();
            height = options.getHeight();
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
            bounds = options.getBounds();
            bearing = options.getBearing();
            transparency = options.getTransparency();
            clickable = options.isClickable();
            if (bounds != null) {
                zzu(bounds);
            } else {
                placeFromPosition();
            }
        }

        /** The bounds of an overlay of width x height metres anchored at its position. */
        private void placeFromPosition() {
            if (height <= 0 && image.width > 0) {
                height = width * image.height / image.width;
            }
            double metresPerDegree = 111_320.0;
            double north = position.latitude + height * anchorV / metresPerDegree;
            double south = north - height / metresPerDegree;
            double lngScale = metresPerDegree * Math.cos(Math.toRadians(position.latitude));
            double west = position.longitude - width * anchorU / lngScale;
            double east = west + width / lngScale;
            bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }

        /** getBearing */
        @Override public float zzd() { return bearing; }
        /** getHeight */
        @Override public float zze() { return height; }
        /** getTransparency */
        @Override public float zzf() { return transparency; }
        /** getWidth */
        @Override public float zzg() { return width; }
        /** getZIndex */
        @Override public float zzh() { return zIndex; }
        /** hashCode */
        @Override public int zzi() { return id.hashCode(); }
        /** getTag */
        @Override public IObjectWrapper zzj() { return tag; }
        /** getPosition */
        @Override public LatLng zzk() { return position; }
        /** getBounds */
        @Override public LatLngBounds zzl() { return bounds; }
        /** getId */
        @Override public String zzm() { return id; }
        /** remove */
        @Override public void zzn() { map.remove(this); }
        /** setBearing */
        @Override public void zzo(float value) { bearing = value; }
        /** setClickable */
        @Override public void zzp(boolean value) { clickable = value; }
        /** setDimensions(width) */
        @Override public void zzq(float value) { width = value; height = 0; placeFromPosition(); }
        /** setDimensions(width, height) */
        @Override public void zzr(float w, float h) { width = w; height = h; placeFromPosition(); }
        /** setImage */
        @Override public void zzs(IObjectWrapper descriptor) { image = PlainIcons.of(descriptor, map.context()); }
        /** setPosition */
        @Override public void zzt(LatLng value) { position = value; placeFromPosition(); }
        /** setPositionFromBounds */
        @Override public void zzu(LatLngBounds value) {
            bounds = value;
            position = new LatLng(value.northeast.latitude - anchorV * (value.northeast.latitude - value.southwest.latitude),
                    value.southwest.longitude + anchorU * (value.northeast.longitude - value.southwest.longitude));
            float[] across = new float[1];
            android.location.Location.distanceBetween(value.southwest.latitude, value.southwest.longitude,
                    value.southwest.latitude, value.northeast.longitude, across);
            float[] up = new float[1];
            android.location.Location.distanceBetween(value.southwest.latitude, value.southwest.longitude,
                    value.northeast.latitude, value.southwest.longitude, up);
            width = across[0];
            height = up[0];
        }
        /** setTag */
        @Override public void zzv(IObjectWrapper value) { tag = value; }
        /** setTransparency */
        @Override public void zzw(float value) { transparency = value; }
        /** setVisible */
        @Override public void zzx(boolean value) { visible = value; }
        /** setZIndex */
        @Override public void zzy(float value) { zIndex = value; }
        /** equals */
        @Override public boolean zzz(zzx other) { return other == this; }
        /** isClickable */
        @Override public boolean zzA() { return clickable; }
        /** isVisible */
        @Override public boolean zzB() { return visible; }
    }

    static final class TileOverlay extends Shape implements zzaw {
        final Object tileProvider;
        float transparency;
        boolean fadeIn;
        /**
         * clearTileCache only increments this count. Nothing in these classes asks the tile
         * provider for a tile, whereas Play services requests tiles from the provider as the map
         * draws, and requests them again after the cache is cleared.
         */
        int cacheGeneration;

        TileOverlay(PlainGoogleMap map, String id, TileOverlayOptions options) {
            super(map, id, options.getZIndex(), options.isVisible());
            tileProvider = options.getTileProvider();
            transparency = options.getTransparency();
            fadeIn = options.getFadeIn();
        }

        /** getTransparency */
        @Override public float zzd() { return transparency; }
        /** getZIndex */
        @Override public float zze() { return zIndex; }
        /** hashCode */
        @Override public int zzf() { return id.hashCode(); }
        /** getId */
        @Override public String zzg() { return id; }
        /** clearTileCache: tiles are asked for again (none are kept, as none are drawn) */
        @Override public void zzh() { cacheGeneration++; }
        /** remove */
        @Override public void zzi() { map.remove(this); }
        /** setFadeIn */
        @Override public void zzj(boolean value) { fadeIn = value; }
        /** setTransparency */
        @Override public void zzk(float value) { transparency = value; }
        /** setVisible */
        @Override public void zzl(boolean value) { visible = value; }
        /** setZIndex */
        @Override public void zzm(float value) { zIndex = value; }
        /** equals */
        @Override public boolean zzn(zzaw other) { return other == this; }
        /** getFadeIn */
        @Override public boolean zzo() { return fadeIn; }
        /** isVisible */
        @Override public boolean zzp() { return visible; }
    }
}
