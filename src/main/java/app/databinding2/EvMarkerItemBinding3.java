/*
 * Binds a label string and an EV marker item to a card with a speed icon and a text view. setLabel
 * sets bit 0x1, setMarker sets 0x2, and invalidateAll sets 0x4. executeBindings consumes the bits:
 * mask 0x6 refreshes the card visibility and icon from the marker, and mask 0x5 refreshes the
 * label text. No observables are registered, so updates only happen through the two setters or
 * setVariable.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public final class EvMarkerItemBinding3 extends EvChargingMarkerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Nullable
    public final MaterialCardView cardView;
    @Nullable
    public final ImageView iconView;
    @Nullable
    public final TextView labelView;

    // Dirty flag
    public long mDirtyFlags = -1L;

    public EvMarkerItemBinding3(View root, DataBindingComponent bindingComponent) {
        // The local field count is zero because this layout watches no observable objects.
        super(bindingComponent, root, 0);
        // Four slots are mapped: 0 is the root ConstraintLayout, 1 the card, 2 the icon and 3 the
        // label.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.cardView = (MaterialCardView) bindings[1];
        this.cardView.setTag(null);

        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);

        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 routes to the label and id 5 to the marker. Any other id returns false.
        if (2 == variableId) {
            setLabel((String) variable);
        } else if (5 == variableId) {
            setMarker((EVMarkerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMarker(@Nullable EVMarkerItem marker) {
        this.marker = marker;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copying both fields once gives this pass a consistent pair even if a setter runs
        // concurrently.
        String label = this.label;
        EVMarkerItem marker = this.marker;
        int iconViewViewVisibility = View.VISIBLE;

        int markerSpeedDrawableGet = 0;
        Integer markerSpeedDrawable = null;
        boolean markerShowSpeedGet = false;

        if ((dirtyFlags & 0x6L) != 0) {


            // A null marker leaves the drawable null and showSpeed false, which yields resource 0
            // and a hidden card.
            if (marker != null) {

                markerSpeedDrawable = marker.speedDrawable();

                markerShowSpeedGet = marker.showSpeed();
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (markerShowSpeedGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // safeUnbox turns a null Integer into 0 instead of throwing on unboxing.
            markerSpeedDrawableGet = ViewDataBinding.safeUnbox(markerSpeedDrawable);


            // This value is applied to the whole card, not just the icon. When showSpeed is false,
            // the card becomes GONE.
            iconViewViewVisibility = markerShowSpeedGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView.setVisibility(iconViewViewVisibility);
            ImageViewKt.setImageResourceId(this.iconView, markerSpeedDrawableGet);
        }
        // Mask 0x5 is the label bit plus invalidate, so a marker-only change (0x2) leaves the text
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, 0x6 and 0x5, so a full invalidate redraws the card, the
            // icon and the label.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLabel(@Nullable String label) {
        // The label is stored in the inherited field before the bit is set, so the next
        // executeBindings reads the new value.
        this.label = label;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
