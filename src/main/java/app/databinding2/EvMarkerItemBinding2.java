/*
 * Abstract binding base with the same shape as EvMarkerClusterItemBinding: subclasses take an
 * EVMarkerItem through setViewModel and keep it in mEvMarkerItem, and construction only forwards
 * to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public abstract class EvMarkerItemBinding2 extends ViewDataBinding {
    public EvMarkerItemBinding2(final Object bindingComponent, final View root_, final int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setViewModel (@Nullable EVMarkerItem evMarkerItem);
    public EVMarkerItem mEvMarkerItem;
}
