/*
 * Binds one place search-result row: the row's root layout gets a click handler, and two text
 * views get the subtitle and title from the result's autocomplete data. setVariable stores the
 * item and marks bit 0, and invalidateAll marks bit 1. executeBindings clears both bits under the
 * lock and walks from the item to its search result to its autocomplete data; a null at any link
 * leaves both texts null. One PlaceClickListener with index 0 is created on first use and kept,
 * with its provider pointed at each new item, so a tap calls placeClicked on the item currently
 * bound.
 */
package app.address.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.SharedCardViewsBinding;

import dk.ok.android.obrono.R;
import dk.brarono.okbilistkit.components.pages.find.FindAddressListItemPlaceProviderProtocol;
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchAutocompleteResult;
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult;

public final class FindAddressPlaceItemBinding extends SharedCardViewsBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the divider is looked up by id, into slot 3 of four; slots 0 to 2 are the root and
        // the two text views found by their binding tags.
        sViewsWithIds.put(R.id.addressDivider, 3);
    }
    public final ConstraintLayout rootLayout;
    public PlaceClickListener mPlaceListener;

    public FindAddressPlaceItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FindAddressPlaceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the widget types expected at slots 1 to 3; a layout with other widgets
        // there throws ClassCastException at this line.
        super(bindingComponent, root, (View) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        setRootTag(root);
        // invalidateAll runs after every view field is set, so the first rebind can use all of
        // them.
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
            // This stays true from setVariable or invalidateAll until executeBindings resets the
            // flags.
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
            // The item goes into the inherited extraView field; a value of the wrong type throws
            // ClassCastException before any flag is set.
            this.extraView = (FindAddressListItemPlaceProviderProtocol) variable;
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
        // Nothing observable is registered, so only a new setVariable call rebinds the row.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags together under the lock means an item set during binding
        // raises the flags again rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FindAddressListItemPlaceProviderProtocol extraView = (FindAddressListItemPlaceProviderProtocol) this.extraView;
        // Either bit 0 (new item) or bit 1 (full rebind) refreshes the listener and both texts.
        long changedFlags = dirtyFlags & 0x3L;
        PlaceClickListener placeListener = null;
        String extraViewSearchResultAutocompleteSubtitle;
        String extraViewSearchResultAutocompleteTitle;

        if (changedFlags != 0L) {
            PlacesSearchResult extraViewSearchResult;
            if (extraView != null) {
                // The cached listener is reused, so rebinding from item A to item B keeps one
                // listener whose provider becomes B.
                placeListener = mPlaceListener;
                if (placeListener == null) {
                    // Index 0 makes onClick call placeClicked on the provider.
                    placeListener = new PlaceClickListener(0);
                    mPlaceListener = placeListener;
                }
                placeListener.provider = extraView;
                extraViewSearchResult = extraView.getSearchResult();
            } else {
                placeListener = null;
                extraViewSearchResult = null;
            }
            PlacesSearchAutocompleteResult extraViewSearchResultAutocomplete;
            // For example, a result whose autocomplete data is null leaves both text views set to
            // null.
            if (extraViewSearchResult != null) {
                extraViewSearchResultAutocomplete = extraViewSearchResult.getAutocomplete();
            } else {
                extraViewSearchResultAutocomplete = null;
            }
            if (extraViewSearchResultAutocomplete != null) {
                extraViewSearchResultAutocompleteTitle = extraViewSearchResultAutocomplete.getTitle();
                extraViewSearchResultAutocompleteSubtitle = extraViewSearchResultAutocomplete.getSubtitle();
            } else {
                extraViewSearchResultAutocompleteSubtitle = null;
                extraViewSearchResultAutocompleteTitle = null;
            }
        } else {
            extraViewSearchResultAutocompleteTitle = null;
            extraViewSearchResultAutocompleteSubtitle = null;
        }

        if (changedFlags != 0L) {
            this.rootLayout.setOnClickListener(placeListener);
            // firstView shows the subtitle and secondView shows the title.
            TextViewBindingAdapter.setText((TextView) this.firstView, extraViewSearchResultAutocompleteSubtitle);
            TextViewBindingAdapter.setText((TextView) this.secondView, extraViewSearchResultAutocompleteTitle);
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
