/*
 * Binds one favorite-location list row: an icon, two text lines and a click handler on the row's
 * root layout are filled from the item passed to setVariable. Setting the item marks bit 0 of
 * mDirtyFlags and invalidateAll marks bit 1, and each then requests a rebind. executeBindings
 * takes and clears those bits under the object lock, reads the icon, name and address from the
 * item, and pushes them into the views. One IndexedClickListener is created lazily and kept, and
 * its provider is pointed at the current item on each pass.
 */
package app.address.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.SummaryItemBinding;

import app.databinding3.IndexedClickListener;

import dk.ok.android.obrono.R;
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemFavoriteLocationProviderProtocol;
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation;

import app.bindingadapters.ImageViewKt;

public final class FavoriteLocationItemBinding extends SummaryItemBinding  {

    /**
     * Layout ids that carry no binding expression are mapped to slots 4 and 5 of the array that
     * mapBindings builds; slots 0 to 3 hold the views found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.addressDivider, 4);
        sViewsWithIds.put(dk.brarono.goodfellow.R.id.guideline, 5);
    }
    public final ConstraintLayout rootLayout;
    public IndexedClickListener mFavoriteListener;

    public FavoriteLocationItemBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots are allocated, so every index stored in sViewsWithIds must stay below 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FavoriteLocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the widget type expected at each slot; a layout with a different widget
        // there fails at this line with ClassCastException.
        super(bindingComponent, root, (View) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so that the first rebind finds every view field already
        // assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from any setVariable or invalidateAll call until executeBindings
            // resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // 5 is the generated id of the bound item variable
        if (5 == variableId) {
            // A value of another type throws ClassCastException here, before any flag changes;
            // null is accepted and binds the row empty.
            this.tag = (FindAddressListItemFavoriteLocationProviderProtocol) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        // Returning false tells the caller that this binding has no variable with that id.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the item never trigger a rebind;
        // only a new setVariable call does.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so a setVariable that arrives
        // during binding sets them again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FindAddressListItemFavoriteLocationProviderProtocol tag = (FindAddressListItemFavoriteLocationProviderProtocol) this.tag;
        // Bits 0 and 1 both mean refresh everything: a dirty value of 0x1 gives 1 and 0x2 gives 2,
        // and either one is non-zero.
        long changedFlags = dirtyFlags & 0x3L;
        IndexedClickListener favoriteListener = null;
        int tagIcon = 0;
        String tagFavoriteLocationAddress;
        String tagFavoriteLocationName;

        if (changedFlags != 0L) {
            FavoriteLocation tagFavoriteLocation;
            if (tag != null) {
                tagIcon = tag.getIcon();
                // Reusing the cached listener keeps one instance per row; binding item A and then
                // item B leaves the same listener pointing at B.
                favoriteListener = mFavoriteListener;
                if (favoriteListener == null) {
                    favoriteListener = new IndexedClickListener(26);
                    mFavoriteListener = favoriteListener;
                }
                favoriteListener.provider = tag;
                tagFavoriteLocation = tag.getFavoriteLocation();
            } else {
                // With no item the row gets icon id 0, a null click listener and null texts.
                favoriteListener = null;
                tagFavoriteLocation = null;
            }
            if (tagFavoriteLocation != null) {
                tagFavoriteLocationName = tagFavoriteLocation.getName();
                tagFavoriteLocationAddress = tagFavoriteLocation.getAddress();
            } else {
                tagFavoriteLocationAddress = null;
                tagFavoriteLocationName = null;
            }
        } else {
            tagFavoriteLocationAddress = null;
            tagFavoriteLocationName = null;
        }

        if (changedFlags != 0L) {
            ImageViewKt.setImageResourceId((ImageView) this.cardView, tagIcon);
            this.rootLayout.setOnClickListener(favoriteListener);
            // The title view receives the address and the description view receives the name.
            TextViewBindingAdapter.setText(this.titleView, tagFavoriteLocationAddress);
            TextViewBindingAdapter.setText((TextView) this.descriptionView, tagFavoriteLocationName);
        }
    }
    /**
     * It starts as all ones, but the constructor's invalidateAll overwrites it with 0x2 before any
     * binding runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
