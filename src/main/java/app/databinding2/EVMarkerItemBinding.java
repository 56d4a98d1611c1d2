/*
 * Binds an EV marker item to a marker layout. setItem stores the item and raises bit 0x1, and
 * executeBindings later reads speed, badge, busy status and restricted-marker data from it. From
 * these it sets three card visibilities, two icon resources and the organization text. Bits 0x1
 * (item) and 0x2 (full invalidation) gate all work, so either one rewrites every view. The
 * constructor maps eight views from the root and calls invalidateAll, so the first pass covers all
 * views. Setters and the binding pass share mDirtyFlags under synchronized(this).
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.ok.android.obrono.R;

public final class EVMarkerItemBinding extends EvMarkerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the logo is looked up by id, at index 7; the constructor passes that entry to the
     * superclass as an ImageView.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.organizationLogo, 7);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView speedCard;
    @NonNull
    public final android.widget.ImageView speedIcon;
    @NonNull
    public final com.google.android.material.card.MaterialCardView busyCard;
    @NonNull
    public final android.widget.ImageView busyIcon;
    @NonNull
    public final com.google.android.material.card.MaterialCardView okStationBadgeCard;

    public EVMarkerItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 8 sizes the bindings array to indices 0–7, which the private constructor casts
        // to their view types.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EVMarkerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Each mapped view has its tag cleared; setRootTag below then attaches this binding to the
        // root.
        this.speedCard = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.speedCard.setTag(null);
        this.speedIcon = (android.widget.ImageView) bindings[3];
        this.speedIcon.setTag(null);
        this.busyCard = (com.google.android.material.card.MaterialCardView) bindings[4];
        this.busyCard.setTag(null);
        this.busyIcon = (android.widget.ImageView) bindings[5];
        this.busyIcon.setTag(null);
        this.okStationBadgeCard = (com.google.android.material.card.MaterialCardView) bindings[6];
        this.okStationBadgeCard.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Raises the full-invalidation bit so the first executeBindings writes every view even
        // before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any pending item bit, but 0x2 alone still passes the 0x3 mask in
                // executeBindings, so no view is skipped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the only id this binding accepts, for the item; any other id returns false and
        // leaves the binding unchanged.
        if (5 == variableId) {
            setItem((shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem Item) {
        // The item is stored before the dirty bit is raised, so the scheduled pass reads the new
        // value; notifyPropertyChanged(5) then informs observers of this binding.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setItem arriving mid-pass raises a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemShowSpeed = false;
        java.lang.Integer itemSpeedDrawable = null;
        boolean itemShowOkStationBadge = false;
        shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem item = this.mItem;
        boolean itemEvMarkerItemStatusShowBusy = false;
        int speedVisibility = View.VISIBLE;
        int busyVisibility = View.VISIBLE;
        shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus itemEvMarkerItemStatus = null;
        java.lang.String textOrganizationName = null;
        shape.dk.okbil.pages.find.ev_charging.entities.RestrictedMarkerData textRestrictedMarkerData = null;
        int itemEvMarkerItemStatusBusyDrawable = 0;
        int speedDrawableRes = 0;
        int okStationBadgeVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value keeps its default: all three cards become GONE,
                // both icons get resource 0 and the text is set to null.
                if (item != null) {
                    // read item.showSpeed()
                    itemShowSpeed = item.showSpeed();
                    // read item.showOkStationBadge()
                    itemShowOkStationBadge = item.showOkStationBadge();
                    // read item.speedDrawable()
                    itemSpeedDrawable = item.speedDrawable();
                    // read item.getEvMarkerItemStatus()
                    itemEvMarkerItemStatus = item.getEvMarkerItemStatus();
                    // read item.getRestrictedMarkerData()
                    textRestrictedMarkerData = item.getRestrictedMarkerData();
                }
            // Bits 0x4–0x80 only record which branch each visibility took in this local copy; they
            // are never tested afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowSpeed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemShowOkStationBadge) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // For example, showSpeed() true gives VISIBLE and false gives GONE; a null
                // speedDrawable() unboxes to resource 0.
                speedVisibility = (itemShowSpeed) ? View.VISIBLE : View.GONE;
                okStationBadgeVisibility = (itemShowOkStationBadge) ? View.VISIBLE : View.GONE;
                // read ViewDataBinding.safeUnbox(itemSpeedDrawable)
                speedDrawableRes = ViewDataBinding.safeUnbox(itemSpeedDrawable);
            // A null status leaves the busy drawable at 0 and showBusy false, so the busy card is
            // hidden.
            if (itemEvMarkerItemStatus != null) {
                // read item.evMarkerItemStatus.busyDrawable()
                itemEvMarkerItemStatusBusyDrawable = itemEvMarkerItemStatus.busyDrawable();
                // read item.evMarkerItemStatus.showBusy()
                itemEvMarkerItemStatusShowBusy = itemEvMarkerItemStatus.showBusy();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemEvMarkerItemStatusShowBusy) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Without restricted-marker data the organization name stays null, and the text view
            // is set to null.
            if (textRestrictedMarkerData != null) {
                // read item.restrictedMarkerData.getOrganizationName()
                textOrganizationName = textRestrictedMarkerData.getOrganizationName();
            }

                busyVisibility = (itemEvMarkerItemStatusShowBusy) ? View.VISIBLE : View.GONE;
        }
        // All six views are written together whenever either bit is set, even if only one derived
        // value changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.speedCard.setVisibility(speedVisibility);
            // Both icons go through the ImageViewKt adapter and receive 0 when the item or its
            // status is missing.
            app.bindingadapters.ImageViewKt.setImageResourceId(this.speedIcon, speedDrawableRes);
            this.busyCard.setVisibility(busyVisibility);
            app.bindingadapters.ImageViewKt.setImageResourceId(this.busyIcon, itemEvMarkerItemStatusBusyDrawable);
            this.okStationBadgeCard.setVisibility(okStationBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, textOrganizationName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.showSpeed() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): item.showSpeed() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): item.showOkStationBadge() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): item.showOkStationBadge() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): item.evMarkerItemStatus.showBusy() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): item.evMarkerItemStatus.showBusy() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
