/*
 * Map helpers: one walks a view tree and gives each SurfaceView a fully transparent background,
 * and two build Google Maps marker options for a station, picking a red, blue or grey pin drawable
 * by station type.
 */
package dk.ok.okbenzin.utils;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import dk.ok.okbenzin.R;
import dk.ok.okbenzin.entities.Station;

public class MapHelper
{
    /**
     * Recurses into nested groups, so SurfaceViews at any depth are reached; other views are left
     * alone.
     */
    public static void setMapTransparent(ViewGroup group)
    {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                setMapTransparent((ViewGroup) view);
            } else if (view instanceof SurfaceView) {
                // ARGB value with zero alpha, i.e. fully transparent.
                view.setBackgroundColor(0x00000000);
            }
        }
    }

    public static MarkerOptions getMarkerOptions(Station station)
    {
        MarkerOptions options = new MarkerOptions();
        options.title(station.getName());
        // The snippet joins address and zip/city with a comma and a space; a null part appears as
        // the text "null".
        options.snippet(station.getAddress() + ", " + station.getZipCity());
        options.position(station.getLatLng());

        // Types 1, 2 and 3 pick the red, blue and grey pins; any other type leaves 0, which is
        // never a valid Android resource id.
        int bitmapDescriptor = 0;
        switch (station.getType()) {
            case 1:
                bitmapDescriptor = R.drawable.pin_red;
                break;
            case 2:
                bitmapDescriptor = R.drawable.pin_blue;
                break;
            case 3:
                bitmapDescriptor = R.drawable.pin_grey;
                break;
        }

        options.icon(BitmapDescriptorFactory.fromResource(bitmapDescriptor));
        options.draggable(false);


        return options;
    }

    public static MarkerOptions getMarkerOptionsForDetails(Station station)
    {
        // Unlike getMarkerOptions this sets no title or snippet, only the position and the tank
        // pin chosen by the same type mapping.
        MarkerOptions options = new MarkerOptions();
        options.position(station.getLatLng());

        int bitmapDescriptor = 0;
        switch (station.getType()) {
            case 1:
                bitmapDescriptor = R.drawable.tank_pin_red;
                break;
            case 2:
                bitmapDescriptor = R.drawable.tank_pin_blue;
                break;
            case 3:
                bitmapDescriptor = R.drawable.tank_pin_grey;
                break;
        }

        options.icon(BitmapDescriptorFactory.fromResource(bitmapDescriptor));
        options.draggable(false);


        return options;
    }
}
