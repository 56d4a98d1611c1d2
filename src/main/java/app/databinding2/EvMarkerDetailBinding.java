/*
 * Binds an EVMarkerItem to a detail marker: a speed card and icon, a status indicator card with
 * coloured text, and a badge image. setItem and invalidateAll raise a dirty bit under the object
 * lock and request a rebind. executeBindings later takes and clears those bits in one locked step,
 * reads every value from the item and its status, and writes all bound views together. A null item
 * or status leaves the defaults, so views go GONE, the text is null and the resource ids and
 * colour are 0.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus;

public final class EvMarkerDetailBinding extends EvMarkerItemInfoBinding {

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2; every
     * access in this class is inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView mboundView1;
    public final ImageView mboundView2;
    public final MaterialCardView mboundView3;
    public final ImageView mboundView5;

    public EvMarkerDetailBinding(View root, DataBindingComponent bindingComponent) {
        // the views are looked up before the superclass is constructed
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    /**
     * Slot 0 is the root ConstraintLayout and slots 1 to 5 are the bound views; the TextView in
     * slot 4 goes to the superclass constructor.
     */
    private EvMarkerDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        // Each tag is cleared once mapBindings has used it to find the view.
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialCardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.textView.setTag(null);
        // Tags the root with this binding, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which loses nothing: a pending 0x1 and 0x2 lead to the
                // same full read.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any setItem until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted, and its value must be an EVMarkerItem or the cast throws
        // ClassCastException; any other id changes nothing and returns false.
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
        // Only a rebind is requested here; the views change when executeBindings runs.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is handled, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear in one locked step, so a setItem racing with this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int showOkStationItemBoolean_int8_int81 = 0;
        String statusItemIndicatorText = null;
        int showSpeedItemBoolean_int8_int4 = 0;
        Integer speedDrawableResInt = null;
        boolean statusBoolean = false;
        EVMarkerItemStatus statusItem = null;
        int showSpeedItemBoolean_int8 = 0;
        int statusItemIndicatorColor = 0;
        boolean itemShowOkStationBadgeBoolean = false;
        int indicatorColorResInt = 0;
        boolean itemShowSpeedBoolean = false;
        int itemOkStationBadgeDrawable = 0;
        int showOkStationBadgeItemBoolean_int8_int81 = 0;
        EVMarkerItem item = this.item;

        // 0x1 marks a new item, 0x2 a full invalidation
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item every local keeps its default: false booleans give GONE, the
                // null Integer unboxes to 0 and the status stays null.
                if (item != null) {
                    // read item.showSpeed
                    itemShowSpeedBoolean = item.showSpeed();
                    // read item.showOkStationBadge
                    itemShowOkStationBadgeBoolean = item.showOkStationBadge();
                    // read item.speedDrawable()
                    speedDrawableResInt = item.speedDrawable();
                    // read item.status
                    statusItem = item.getEvMarkerItemStatus();
                    // read item.okStationBadge
                    itemOkStationBadgeDrawable = item.okStationBadge();
                }
            // These branch bits go only into the local copy and never reach mDirtyFlags; the views
            // are written under the 0x3 test below. Example: showSpeed false sets 0x4 here, and
            // mboundView1 later gets GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowSpeedBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowOkStationBadgeBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read showSpeed ? VISIBLE : GONE
                showSpeedItemBoolean_int8 = ((itemShowSpeedBoolean) ? (View.VISIBLE) : (View.GONE));
                // read showOkStationBadge ? VISIBLE : GONE
                showOkStationBadgeItemBoolean_int8_int81 = ((itemShowOkStationBadgeBoolean) ? (View.VISIBLE) : (View.GONE));
                // read safeUnbox(speedDrawable())
                showSpeedItemBoolean_int8_int4 = ViewDataBinding.safeUnbox(speedDrawableResInt);

                // Status fields are read only when a status exists; otherwise the indicator card
                // stays GONE with colour 0.
                if (statusItem != null) {
                    // read item.status.indicatorText
                    statusItemIndicatorText = statusItem.indicatorText();
                    // read item.status.showIndicator
                    statusBoolean = statusItem.showIndicator();
                    // read item.status.indicatorColor
                    statusItemIndicatorColor = statusItem.indicatorColor();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read item.status.indicatorColor
                indicatorColorResInt = statusItemIndicatorColor;
                // read item.status.showIndicator ? VISIBLE : GONE
                showOkStationItemBoolean_int8_int81 = ((statusBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Flags 0x1 from setItem and 0x2 from invalidateAll both pass here and write every view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(showSpeedItemBoolean_int8);
            ImageViewKt.setImageResourceId(this.mboundView2, showSpeedItemBoolean_int8_int4);
            this.mboundView3.setVisibility(showOkStationItemBoolean_int8_int81);
            // The indicator colour is used twice: for the card background here and for the text
            // colour below.
            this.mboundView3.setCardBackgroundColor(indicatorColorResInt);
            this.mboundView5.setVisibility(showOkStationBadgeItemBoolean_int8_int81);
            // mboundView5 takes its visibility from showOkStationBadge and its image from
            // okStationBadge.
            ImageViewKt.setImageResourceId(this.mboundView5, itemOkStationBadgeDrawable);
            TextViewBindingAdapter.setText(this.textView, statusItemIndicatorText);
            this.textView.setTextColor(indicatorColorResInt);
        }
    }
}
