/*
 * Shows or hides one badge image on an EV map marker according to an EVMarkerItem, and sets that
 * image from the item's badge resource id. setMarkerItem stores the item and sets dirty bit 0x1,
 * and invalidateAll sets 0x2. executeBindings consumes both bits through mask 0x3. It reads
 * showOkStationBadge and okStationBadge and writes the visibility and the image to the same view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.brarono.cachekit.R;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public final class EvMarkerOkBadgeBinding extends EVMarkerItemDataBinding  {

    /**
     * Maps the view with id R.id.image to slot 2, so mapBindings finds it by id rather than by a
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
    }
    @NonNull
    public final ImageView imageView;

    public EvMarkerOkBadgeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: 0 is the root ConstraintLayout, 1 is the bound image and 2 is the view
        // found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private EvMarkerOkBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ImageView image = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Only slot 1 is kept in a field; it is the view whose visibility and image
        // executeBindings sets.
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers a full pass, because every check in executeBindings uses mask
                // 0x3.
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
        // Id 5 is the marker item; other ids return false, and a value of another type throws
        // ClassCastException.
        if (5 == variableId) {
            setMarkerItem((EVMarkerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMarkerItem(@Nullable EVMarkerItem MarkerItem) {
        // Stored before bit 0x1 is raised, so the queued pass reads this item.
        this.markerItem = MarkerItem;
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

    /**
     * Takes and clears the flags under the lock, so changes made while binding are queued for the
     * next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int markerItemOkStationBadge = 0;
        boolean markerItemShowOkStationBadge = false;
        EVMarkerItem markerItem = this.markerItem;
        int boxedvalueValueOfMarkerItemOkStationBadge = 0;
        int markerItemNShowOkStationBadgeIntImageViewAndroidViewVISIBLEImageViewAndroidViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the badge stays GONE and the image gets resource id 0.
                if (markerItem != null) {
                    // read markerItem.showOkStationBadge()
                    markerItemShowOkStationBadge = markerItem.showOkStationBadge();
                    // read markerItem.okStationBadge()
                    markerItemOkStationBadge = markerItem.okStationBadge();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(markerItemShowOkStationBadge) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    boxedvalueValueOfMarkerItemOkStationBadge = (markerItemOkStationBadge);
                }
                // True gives View.VISIBLE; false or a null item gives View.GONE.
                if ((dirtyFlags & 0x3L) != 0) {
                        // read showOkStationBadge() ? View.VISIBLE : View.GONE
                        markerItemNShowOkStationBadgeIntImageViewAndroidViewVISIBLEImageViewAndroidViewGONE = ((markerItemShowOkStationBadge) ? (View.VISIBLE):(View.GONE));
                }
            }
        }
        // Visibility is set before the image resource, and both go to the same view.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setVisibility(markerItemNShowOkStationBadgeIntImageViewAndroidViewVISIBLEImageViewAndroidViewGONE);
            ImageViewKt.setImageResourceId(this.imageView, boxedvalueValueOfMarkerItemOkStationBadge);
        }
    }
    /**
     * Holds all ones until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): markerItem
        flag 1 (0x2L): null
    flag mapping end*/
}
