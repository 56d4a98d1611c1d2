/*
 * Abstract binding for a layout with an icon ImageView and a TextView, holding the EVMarkerItem a
 * subclass sets through setItem; it passes 0 as the local observable field count, so no field is
 * tracked.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public abstract class EvMarkerBaseBinding extends ViewDataBinding {
    public EVMarkerItem mItem;
    public final ImageView icon;
    public final TextView text;

    public EvMarkerBaseBinding(DataBindingComponent bindingComponent, View root
        , ImageView icon
        , TextView text
    ) {
        super((Object) bindingComponent, root, 0);
        this.icon = icon;
        this.text = text;
    }
    public abstract void setItem(EVMarkerItem Item);
}
