/*
 * Binds a toolbar layout that includes a filtered address search layout, passing the
 * JalvaNorAutocompleteComponent view model down to that included PageBinding. Its own dirty bits
 * mark a field change of the included binding (0x1), a new view model (0x2) and a full
 * invalidation (0x4). invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also act on the included binding, so parent and child stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.ok.android.obrono.R;

import app.address.binding.PageBinding;
import app.jalvanor.JalvaNorAutocompleteComponent;

public final class ToolbarSnackbarBinding extends AbstractToolbarBinding {

    /**
     * Five slots, with the filtered_address_search layout included inside slot 1 and its binding
     * placed in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[] {"filtered_address_search"},
                new int[] {2},
                new int[] {R.layout.filtered_address_search});
        sViewsWithIds = new SparseIntArray();
        // The toolbar and snackbar are found by id and placed in slots 3 and 4.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.snackbar, 4);
    }
    public ToolbarSnackbarBinding(DataBindingComponent bindingComponent, View root
        , PageBinding filteredAddressSearch
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, filteredAddressSearch, toolbar);
    }

    /** Binds activity_parking_search's views: the included search in slot 2, the toolbar in slot 3. */
    public ToolbarSnackbarBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Delegates first so the final fields are assigned before setContainedBinding makes this
     * binding the container of the included one.
     */
    private ToolbarSnackbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (PageBinding) bindings[2], (Toolbar) bindings[3]);
        setContainedBinding(this.filteredAddressSearch);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks a full rebind and then cascades the invalidation into the included
                // binding.
                mDirtyFlags = 0x4L;
        }
        filteredAddressSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (filteredAddressSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 must carry a JalvaNorAutocompleteComponent or the cast throws; other ids return
        // false.
        if (5 == variableId) {
            setViewModel((JalvaNorAutocompleteComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(JalvaNorAutocompleteComponent ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's lifecycle-aware bindings use the same owner.
        filteredAddressSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFilteredAddressSearch((PageBinding) object, fieldId);
        }
        return false;
    }
    // any change of the included binding (field id 0) marks it dirty
    private boolean onChangeFilteredAddressSearch(PageBinding filteredAddressSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JalvaNorAutocompleteComponent viewModel = mViewModel;
        // 0x6 covers a new view model or a full invalidation; for example, flags of 0x1 alone skip
        // this and only flush the child below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.filteredAddressSearch.setViewModel(viewModel);
        }
        // Runs on every pass so the included binding's own pending changes are applied in this
        // same pass.
        ViewDataBinding.executeBindingsOn(filteredAddressSearch);
    }
}
