/*
 * Binds an EVMarkerItem to a restricted marker: a speed card and icon, a busy card and icon, and a
 * title showing the organization name from the item's restricted data. The organization logo view
 * is found by id and handed to the superclass together with the title TextView, but no value is
 * bound to it here. setItem and invalidateAll raise bits under the object lock and request a
 * rebind; executeBindings takes and clears them and rewrites every bound view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import dk.ok.android.obrono.R;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus;
import shape.dk.okbil.pages.find.ev_charging.entities.RestrictedMarkerData;

public final class EvRestrictedMarkerBinding extends EvMarkerItemIconBinding {

    /**
     * Makes mapBindings place the view with the organizationLogo id in slot 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final MaterialCardView mboundView2;
    public final ImageView mboundView3;
    public final MaterialCardView mboundView4;
    public final ImageView mboundView5;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.organizationLogo, 6);
    }

    /**
     * Seven slots: 0 is the root, 1 the title, 2 to 5 the cards and icons, and 6 the logo.
     */
    public EvRestrictedMarkerBinding(View root, DataBindingComponent bindingComponent) {
        // the views are looked up before the superclass is constructed
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private EvRestrictedMarkerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The logo and the title go to the superclass; the title is later reached as titleView.
        super(bindingComponent, root, (ImageView) bindings[6], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.titleView.setTag(null);
        // Root tag first, then invalidateAll so the first pass binds everything.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright; a pending 0x1 is covered because both bits lead to the
                // same full read.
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
        // Accepts only id 5 with an EVMarkerItem value; other ids return false and change nothing.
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
        // Stored in the inherited item field, which executeBindings reads back.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showBusyItemBoolean_int8_int4 = 0;
        RestrictedMarkerData restrictedMarkerDataItem = null;
        int showBusyItemBoolean_int8_int41 = 0;
        Integer speedDrawableResInt = null;
        String restrictedMarkerDataItemOrganizationName = null;
        boolean statusBoolean = false;
        EVMarkerItem item = this.item;
        int statusBusyDrawable = 0;
        int showBusyItemBoolean_int8 = 0;
        EVMarkerItemStatus statusItem = null;
        boolean itemShowSpeedBoolean = false;

        // 0x1 marks a new item, 0x2 a full invalidation
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the speed card GONE, both resource ids 0 and the title null.
                if (item != null) {
                    // read item.showSpeed
                    itemShowSpeedBoolean = item.showSpeed();
                    // read item.speedDrawable()
                    speedDrawableResInt = item.speedDrawable();
                    // read item.status
                    statusItem = item.getEvMarkerItemStatus();
                    // read item.restrictedMarkerData
                    restrictedMarkerDataItem = item.getRestrictedMarkerData();
                }
            // Only the local copy gets these bits; the status pair below uses 0x10 and 0x20
            // because no badge pair comes first here.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowSpeedBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read showSpeed ? VISIBLE : GONE
                showBusyItemBoolean_int8 = ((itemShowSpeedBoolean) ? (View.VISIBLE) : (View.GONE));
                // read safeUnbox(speedDrawable())
                showBusyItemBoolean_int8_int4 = ViewDataBinding.safeUnbox(speedDrawableResInt);

                if (statusItem != null) {
                    // read item.status.busyDrawable
                    statusBusyDrawable = statusItem.busyDrawable();
                    // read item.status.showBusy
                    statusBoolean = statusItem.showBusy();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // The organization name is read only when restricted data exists; otherwise the
                // title is given null.
                if (restrictedMarkerDataItem != null) {
                    // read item.restrictedMarkerData.organizationName
                    restrictedMarkerDataItemOrganizationName = restrictedMarkerDataItem.getOrganizationName();
                }

                // read status.showBusy ? VISIBLE : GONE
                showBusyItemBoolean_int8_int41 = ((statusBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Every bound view is rewritten when 0x1 or 0x2 was set; for example, showBusy true with
        // busyDrawable 0 shows mboundView4 and passes resource id 0 to mboundView5.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView2.setVisibility(showBusyItemBoolean_int8);
            ImageViewKt.setImageResourceId(this.mboundView3, showBusyItemBoolean_int8_int4);
            this.mboundView4.setVisibility(showBusyItemBoolean_int8_int41);
            ImageViewKt.setImageResourceId(this.mboundView5, statusBusyDrawable);
            TextViewBindingAdapter.setText(this.titleView, restrictedMarkerDataItemOrganizationName);
        }
    }
}
