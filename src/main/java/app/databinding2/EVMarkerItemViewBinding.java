/*
 * Abstract binding base with a public EV marker item field and an abstract setMarkerItem; its
 * constructor passes the component, root and field count through unchanged.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public abstract class EVMarkerItemViewBinding extends ViewDataBinding{

    public EVMarkerItem markerItem;

    public abstract void setMarkerItem(@Nullable EVMarkerItem markerItem);

    public EVMarkerItemViewBinding(Object o, View root, int localFieldCount) {
        super(o, root, localFieldCount);
    }
}
