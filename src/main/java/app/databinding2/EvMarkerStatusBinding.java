/*
 * Binds an EVMarkerItem, stored in mItem, to a marker with a speed card and icon, a busy card and
 * icon, and a badge image. setItem and invalidateAll raise dirty bits under the object lock and
 * request a rebind. executeBindings takes and clears the bits, reads the item and its status, and
 * writes all five bound views at once. A null item or status leaves every card and the badge GONE
 * and every resource id 0.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus;

public final class EvMarkerStatusBinding extends EvMarkerItemBinding {

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2; every access
     * is under synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView mboundView1;
    public final ImageView mboundView2;
    public final MaterialCardView mboundView3;
    public final ImageView mboundView4;
    public final ImageView mboundView5;

    public EvMarkerStatusBinding(View root, DataBindingComponent bindingComponent) {
        // the views are looked up before the superclass is constructed
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private EvMarkerStatusBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        // Tags are cleared once mapBindings has used them to find each view.
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        // The root tag links the view back to this binding; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1, which is harmless because 0x2 triggers the same full
                // read.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 must carry an EVMarkerItem or the cast throws; other ids leave the state unchanged
        // and return false.
        if (5 == variableId) {
            setItem((EVMarkerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(EVMarkerItem Item) {
        // mItem is the field executeBindings reads back.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notify, then request a rebind; the views update only when executeBindings runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear inside one lock, so a concurrent setItem lands in the cleared field
            // and drives the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showSpeedItemBoolean_int8_int4 = 0;
        int showSpeedItemBoolean_int8_int41 = 0;
        int showSpeedItemBoolean_int8_int42 = 0;
        boolean statusBoolean = false;
        EVMarkerItemStatus statusItem = null;
        Integer speedDrawableResInt = null;
        int showSpeedItemBoolean_int8 = 0;
        boolean item_showOkStationBadgeBoolean = false;
        boolean item_showSpeedBoolean = false;
        int showOkStationBadgeItemBoolean_int8_int8 = 0;
        EVMarkerItem item = mItem;
        int statusBusyDrawable = 0;

        // 0x1 marks a new item, 0x2 a full invalidation
        if ((dirtyFlags & 0x3L) != 0) {

                // Each getter is read once per pass; for example, showSpeed true with
                // speedDrawable() null gives VISIBLE and resource id 0 after safeUnbox.
                if (item != null) {
                    // read item.showSpeed
                    item_showSpeedBoolean = item.showSpeed();
                    // read item.showOkStationBadge
                    item_showOkStationBadgeBoolean = item.showOkStationBadge();
                    // read item.speedDrawable()
                    speedDrawableResInt = item.speedDrawable();
                    // read item.status
                    statusItem = item.getEvMarkerItemStatus();
                    // read item.okStationBadge
                    showOkStationBadgeItemBoolean_int8_int8 = item.okStationBadge();
                }
            // Branch bits are set on the local copy only and do not outlast this pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(item_showSpeedBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(item_showOkStationBadgeBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read showSpeed ? VISIBLE : GONE
                showSpeedItemBoolean_int8 = ((item_showSpeedBoolean) ? (View.VISIBLE) : (View.GONE));
                // read showOkStationBadge ? VISIBLE : GONE
                showSpeedItemBoolean_int8_int41 = ((item_showOkStationBadgeBoolean) ? (View.VISIBLE) : (View.GONE));
                // read safeUnbox(speedDrawable())
                showSpeedItemBoolean_int8_int4 = ViewDataBinding.safeUnbox(speedDrawableResInt);

                // Without a status, busyDrawable stays 0 and showBusy false, so mboundView3 is
                // GONE.
                if (statusItem != null) {
                    // read item.status.busyDrawable
                    statusBusyDrawable = statusItem.busyDrawable();
                    // read item.status.showBusy
                    statusBoolean = statusItem.showBusy();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read status.showBusy ? VISIBLE : GONE
                showSpeedItemBoolean_int8_int42 = ((statusBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Flags 0x1 or 0x2 write every view; with flags 0 no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(showSpeedItemBoolean_int8);
            ImageViewKt.setImageResourceId(this.mboundView2, showSpeedItemBoolean_int8_int4);
            this.mboundView3.setVisibility(showSpeedItemBoolean_int8_int42);
            // mboundView4 gets the busy drawable, while mboundView3's visibility follows showBusy.
            ImageViewKt.setImageResourceId(this.mboundView4, statusBusyDrawable);
            this.mboundView5.setVisibility(showSpeedItemBoolean_int8_int41);
            // mboundView5 takes its visibility from showOkStationBadge and its image from
            // okStationBadge.
            ImageViewKt.setImageResourceId(this.mboundView5, showOkStationBadgeItemBoolean_int8_int8);
        }
    }
}
