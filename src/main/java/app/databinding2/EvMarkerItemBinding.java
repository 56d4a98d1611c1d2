/*
 * Abstract binding that keeps an EVMarkerItem in mItem; a subclass implements setItem, and the
 * constructor passes its arguments straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public abstract class EvMarkerItemBinding extends ViewDataBinding {
    public EVMarkerItem mItem;

    public abstract void setItem(EVMarkerItem Item);

    public EvMarkerItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
