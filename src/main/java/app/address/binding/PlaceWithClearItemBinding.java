/*
 * Binds one place row that has a clear control: its texts come from the item's autocomplete data,
 * a tap on the row calls placeClicked, and a tap on the card frame calls placeClearClicked. Two
 * PlaceClickListener instances, with indices 1 and 2, are created lazily, kept in fields, and
 * pointed at the current item on each executeBindings pass. setVariable sets bit 0 and
 * invalidateAll sets bit 1, and executeBindings takes and clears both under the lock before it
 * touches any view.
 */
package app.address.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.SummaryItemBinding;

import dk.ok.android.obrono.R;
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemPlaceProviderProtocol;
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchAutocompleteResult;
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult;

public final class PlaceWithClearItemBinding extends SummaryItemBinding   {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The divider and the clear icon have no binding expression, so they fill slots 4 and 5 of
        // six; slots 0 to 3 are found by their binding tags.
        sViewsWithIds.put(R.id.addressDivider, 4);
        sViewsWithIds.put(R.id.clear_icon, 5);
    }
    public final ConstraintLayout rootLayout;
    public PlaceClickListener mClearListener;
    public PlaceClickListener mClickListener;

    public PlaceWithClearItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlaceWithClearItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must be a FrameLayout; it becomes the card view that later receives the clear
        // listener.
        super(bindingComponent, root, (View) bindings[4], (FrameLayout) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // invalidateAll is called last so the first pass sees every view already assigned.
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
            // This reports true until executeBindings has consumed the flags.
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
            // The item is stored in the inherited tag field; a wrong type throws
            // ClassCastException before the flags change.
            this.tag = (FindAddressListItemPlaceProviderProtocol) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, only setVariable or invalidateAll schedules a
        // rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // A snapshot and reset under the lock keeps an item that is set during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FindAddressListItemPlaceProviderProtocol tag = (FindAddressListItemPlaceProviderProtocol) this.tag;
        // Bit 0 (new item) or bit 1 (full rebind) refreshes both listeners and both texts
        // together.
        long changedFlags = dirtyFlags & 0x3L;
        PlaceClickListener clearListener = null;
        PlaceClickListener clickListener;
        String tagSearchResultAutocompleteSubtitle;
        String tagSearchResultAutocompleteTitle;

        if (changedFlags != 0L) {
            PlacesSearchResult tagSearchResult;
            if (tag != null) {
                // The clear listener is created once with index 2, which routes its clicks to
                // placeClearClicked.
                clearListener = mClearListener;
                if (clearListener == null) {
                    clearListener = new PlaceClickListener(2);
                    mClearListener = clearListener;
                }
                clearListener.provider = tag;
                tagSearchResult = tag.getSearchResult();
                clickListener = mClickListener;
                if (clickListener == null) {
                    // The row listener uses index 1, which onClick handles the same way as 0 by
                    // calling placeClicked.
                    clickListener = new PlaceClickListener(1);
                    mClickListener = clickListener;
                }
                clickListener.provider = tag;
            } else {
                // With no item, both views get a null listener and both texts become null.
                clearListener = null;
                tagSearchResult = null;
                clickListener = null;
            }
            PlacesSearchAutocompleteResult tagSearchResultAutocomplete;
            // A null at any step from item to search result to autocomplete data leaves both texts
            // null; for example, a result with no autocomplete data clears the row.
            if (tagSearchResult != null) {
                tagSearchResultAutocomplete = tagSearchResult.getAutocomplete();
            } else {
                tagSearchResultAutocomplete = null;
            }
            if (tagSearchResultAutocomplete != null) {
                tagSearchResultAutocompleteTitle = tagSearchResultAutocomplete.getTitle();
                tagSearchResultAutocompleteSubtitle = tagSearchResultAutocomplete.getSubtitle();
            } else {
                tagSearchResultAutocompleteSubtitle = null;
                tagSearchResultAutocompleteTitle = null;
            }
        } else {
            tagSearchResultAutocompleteTitle = null;
            tagSearchResultAutocompleteSubtitle = null;
            clickListener = null;
        }

        if (changedFlags != 0L) {
            // The clear listener goes on the card frame and the row listener on the root layout,
            // so each area reports its own action.
            this.cardView.setOnClickListener(clearListener);
            this.rootLayout.setOnClickListener(clickListener);
            // The title view shows the subtitle and the description view shows the title.
            TextViewBindingAdapter.setText(this.titleView, tagSearchResultAutocompleteSubtitle);
            TextViewBindingAdapter.setText((TextView) this.descriptionView, tagSearchResultAutocompleteTitle);
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 when the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
