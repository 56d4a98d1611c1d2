/*
 * Fills an EV charger cluster marker view from one EVMarkerItem: the cluster count text, three
 * cards that are shown or hidden, and the icons inside them. setMarkerItem stores the item and
 * raises dirty bit 0x1, and invalidateAll, which the constructor calls once, sets bit 0x2; both
 * then ask the framework for a rebind. executeBindings takes and clears the bits under the
 * instance lock. If either bit is set, it reads every value from the item and writes all seven
 * views in one pass. The stored item and mDirtyFlags are the state shared between these calls.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus;

/**
 * Binds to variable slot 5 only; a null item is allowed and shows a count of "0" with every card
 * hidden.
 */
public final class EvMarkerClusterBinding extends EVMarkerItemViewBinding  {

    @NonNull
    public final TextView clusterCountView;
    @NonNull
    public final MaterialCardView clusterCardView;
    @NonNull
    public final ImageView clusterIconView;
    @NonNull
    public final MaterialCardView okBadgeCardView;
    @NonNull
    public final ImageView okBadgeIconView;
    @NonNull
    public final MaterialCardView busyCardView;
    @NonNull
    public final ImageView busyIconView;

    /**
     * Public entry point: mapBindings walks the inflated tree and returns eight views with the
     * root in slot 0, and the private constructor then casts them.
     */
    public EvMarkerClusterBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }
    private EvMarkerClusterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the local field count passed up is 0.
        super(bindingComponent, root, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Each cast throws ClassCastException if its slot holds a different view type;
        // setTag(null) removes the tag that mapBindings used to find the view.
        this.clusterCountView = (TextView) bindings[1];
        this.clusterCountView.setTag(null);
        this.clusterCardView = (MaterialCardView) bindings[2];
        this.clusterCardView.setTag(null);
        this.clusterIconView = (ImageView) bindings[3];
        this.clusterIconView.setTag(null);
        this.busyCardView = (MaterialCardView) bindings[4];
        this.busyCardView.setTag(null);
        this.busyIconView = (ImageView) bindings[5];
        this.busyIconView.setTag(null);
        this.okBadgeCardView = (MaterialCardView) bindings[6];
        this.okBadgeCardView.setTag(null);
        this.okBadgeIconView = (ImageView) bindings[7];
        this.okBadgeIconView.setTag(null);
        // Marks the root as belonging to this binding so the binding can be looked up from the
        // view.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces that with
        // 0x2, so the first executeBindings writes every view.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them; 0x2 alone is enough because executeBindings
     * treats 0x1 and 0x2 alike through its 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags are checked, because the layout holds no included bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 5 is the marker item; any other id returns false so the caller knows it was not
     * taken, and a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setMarkerItem((EVMarkerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item first and then sets bit 0x1 under the lock, so a rebind that runs afterwards
     * reads the new item.
     */
    @Override
    public void setMarkerItem(@Nullable EVMarkerItem MarkerItem) {
        this.markerItem = MarkerItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 5 changed before the view update is
        // queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * No field is ever registered with updateRegistration here, so there is no change to record.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags in one locked step; a setMarkerItem call during the rest of this
     * method sets a fresh bit and queues another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the item is null: count "0", all three cards
        // GONE and image resource 0.
        int markerItemStatusBusyDrawable = 0;
        boolean markerItemShowSpeed = false;
        boolean markerItemStatusShowBusy = false;
        EVMarkerItem markerItem = this.markerItem;
        int markerItemClusterSize = 0;
        boolean markerItemShowOkStationBadge = false;
        String clusterCountViewAndroidStringValueOfMarkerItemClusterSize = null;
        int speedVisibility = View.VISIBLE;
        int okBadgeVisibility = View.VISIBLE;
        int busyVisibility = View.VISIBLE;
        int markerItemOkStationBadge = 0;
        Integer markerItemSpeedDrawable = null;
        EVMarkerItemStatus markerItemStatus = null;
        int clusterIconViewBoxedvalueValueOfMarkerItemSpeedDrawable = 0;

        // Mask 0x3 covers a new item (0x1) and a full invalidation (0x2); either one recomputes
        // every value.
        if ((dirtyFlags & 0x3L) != 0) {
            if (markerItem != null) {
                // read markerItem.showSpeed()
                markerItemShowSpeed = markerItem.showSpeed();
                // read markerItem.clusterSize
                markerItemClusterSize = markerItem.getClusterSize();
                // read markerItem.showOkStationBadge()
                markerItemShowOkStationBadge = markerItem.showOkStationBadge();
                // read markerItem.speedDrawable()
                markerItemSpeedDrawable = markerItem.speedDrawable();
                // read markerItem.evMarkerItemStatus
                markerItemStatus = markerItem.getEvMarkerItemStatus();
                // read markerItem.okStationBadge()
                markerItemOkStationBadge = markerItem.okStationBadge();
            }
            if(markerItemShowSpeed) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            if(markerItemShowOkStationBadge) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            // read showSpeed() ? View.VISIBLE : View.GONE
            speedVisibility = markerItemShowSpeed ? View.VISIBLE : View.GONE;
            // An item with a cluster size of 12 gives the text "12"; a null item leaves the size
            // at 0 and gives "0".
            clusterCountViewAndroidStringValueOfMarkerItemClusterSize = String.valueOf(markerItemClusterSize);
            // read showOkStationBadge() ? View.VISIBLE : View.GONE
            okBadgeVisibility = markerItemShowOkStationBadge ? View.VISIBLE : View.GONE;
            // speedDrawable returns a boxed Integer; safeUnbox turns null into resource id 0
            // instead of throwing.
            clusterIconViewBoxedvalueValueOfMarkerItemSpeedDrawable = ViewDataBinding.safeUnbox(markerItemSpeedDrawable);
            // The status object can be null even when the item is not; the busy card then stays
            // GONE and its icon gets id 0.
            if(markerItemStatus != null) {
                // read markerItem.evMarkerItemStatus.busyDrawable()
                markerItemStatusBusyDrawable = markerItemStatus.busyDrawable();
                // read markerItem.evMarkerItemStatus.showBusy()
                markerItemStatusShowBusy = markerItemStatus.showBusy();
            }
            if(markerItemStatusShowBusy) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // read showBusy() ? View.VISIBLE : View.GONE
            busyVisibility = markerItemStatusShowBusy ? View.VISIBLE : View.GONE;
        }
        // Same mask as above, so values are written to views only in the pass that computed them.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.clusterCountView, clusterCountViewAndroidStringValueOfMarkerItemClusterSize);
            this.clusterCardView.setVisibility(speedVisibility);
            // Image resources go through the project's setImageResourceId adapter, which receives
            // 0 when nothing was read.
            ImageViewKt.setImageResourceId(this.clusterIconView, clusterIconViewBoxedvalueValueOfMarkerItemSpeedDrawable);
            this.busyCardView.setVisibility(busyVisibility);
            ImageViewKt.setImageResourceId(this.busyIconView, markerItemStatusBusyDrawable);
            this.okBadgeCardView.setVisibility(okBadgeVisibility);
            ImageViewKt.setImageResourceId(this.okBadgeIconView, markerItemOkStationBadge);
        }
    }
    /**
     * Holds all ones until the constructor's invalidateAll sets it to 0x2; the bit meanings are in
     * the mapping below.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): markerItem
        flag 1 (0x2L): null
    flag mapping end*/
}
