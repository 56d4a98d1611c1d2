/*
 * Abstract base for bindings whose layout is driven by one EVMarkerItem, which is given through
 * setViewModel and kept in mEvMarkerItem; the constructor passes its three arguments straight to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public abstract class EvMarkerClusterItemBinding extends ViewDataBinding {
    public EvMarkerClusterItemBinding(final Object bindingComponent, final View root_, final int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setViewModel (@Nullable EVMarkerItem evMarkerItem);
    public EVMarkerItem mEvMarkerItem;
}
