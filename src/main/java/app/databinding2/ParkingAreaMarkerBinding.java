/*
 * Abstract binding for a parking-area map marker layout. It holds the icon view and the current
 * marker, and concrete subclasses implement setMarker to store the marker and redraw.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMapMarker;

public abstract class ParkingAreaMarkerBinding extends ViewDataBinding {

    public ParkingAreaMapMarker mMarker;
    @NonNull
    public final ImageView icon;

    public ParkingAreaMarkerBinding(DataBindingComponent bindingComponent, View root, ImageView icon) {
        // Zero local observable slots: the marker is a plain object, so updates come only through
        // setMarker.
        super((Object) bindingComponent, root, 0);
        this.icon = icon;
    }

    public abstract void setMarker(ParkingAreaMapMarker Marker);

}
