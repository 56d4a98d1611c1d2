package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

/**
 * The out-of-order charging-station marker's binding (ev_cluster_item_outoforder): its layout
 * draws no value of the marker item, so binding keeps the item (variable 5) and writes no view.
 * Dirty bits: 0x1 new item, 0x2 full rebind.
 */
public final class EvClusterItemOutOfOrderBindingImpl extends EvClusterItemOutOfOrderBinding {
    public long dirtyFlags = -1L;

    public EvClusterItemOutOfOrderBindingImpl(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // One slot: the root, whose layout tag mapBindings has read.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The layout has no binding expressions: a rebind only clears the dirty bits.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(EVMarkerItem evMarkerItem) {
        this.mEvMarkerItem = evMarkerItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 5) {
            setViewModel((EVMarkerItem) value);
            return true;
        }
        return false;
    }
}
