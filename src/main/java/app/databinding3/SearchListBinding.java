/*
 * Binds a search screen that has an included search-field layout and a recycler list. A change to
 * the items list, a call to setVariable with id 5 or markDirty, and invalidateAll set bits 0x1,
 * 0x2 and 0x4 in that order. executeBindings updates this binding's views and then runs the
 * included binding's pending work in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all extend to the included binding, so parent and child stay in step. With no
 * view model bound, each pass writes null values.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import dk.ok.android.obrono.R;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class SearchListBinding extends SearchBaseBinding  {

    /**
     * Declares that the view at index 1 includes the search-field layout, whose binding goes to
     * slot 3 of the four mapped entries.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    static {
        sIncludes.setIncludes(1, 
            new String[] {"view_search_field"},
            new int[] {3},
            new int[] {R.layout.view_search_field});
    }
    /**
     * Bit 0x1 is the items list, 0x2 the bound variable and 0x4 full invalidation; the value stays
     * -1 until the constructor resets it.
     */
    public long mDirtyFlags = -1L;
    public final AbstractTextBinding bindingSearchField;
    public final RecyclerView bindingRecyclerView;

    public SearchListBinding(View view, DataBindingComponent dataBindingComponent) {
        super(dataBindingComponent, view, 1);
        @SuppressWarnings("NullAnnotationConsistency")
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, null);
        LinearLayout bindingAppBarLayout2 = (LinearLayout) bindings[0];
        bindingAppBarLayout2.setTag(null);
        AppBarLayout bindingAppBarLayout = (AppBarLayout) bindings[1];
        bindingAppBarLayout.setTag(null);
        this.bindingSearchField = (AbstractTextBinding) bindings[3];
        // Links the included binding to this one as its container.
        setContainedBinding(this.bindingSearchField);
        this.bindingRecyclerView = (RecyclerView) bindings[2];
        this.bindingRecyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the search
        // field.
        bindingSearchField.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings drives it.
        if (bindingSearchField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // only null can be bound to this variable
            if (variable != null) {
                // Only null passes; it then marks bit 0x2 through markDirty.
                throw new ClassCastException();
            }
            markDirty();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final void markDirty() {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes with the same lifecycle.
        bindingSearchField.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableArrayList ViewModelItems, int fieldId) {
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
        long itemsFlags = dirtyFlags & 0x7L;

        if (itemsFlags != 0) {
            updateRegistration(0, (ObservableList) null);
        }
        // The variable bit or full invalidation resets the search field's view model.
        if ((dirtyFlags & 0x6L) != 0) {
            this.bindingSearchField.setViewModel(null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only full invalidation clears the item animator, which happens on the first bind and
            // on any later invalidateAll.
            this.bindingRecyclerView.setItemAnimator(null);
        }
        if (itemsFlags != 0) {
            // Any bit reinstalls the adapter, which is built from a null item binding and null
            // items.
            BindingRecyclerViewAdapters.setAdapter(this.bindingRecyclerView, BindingCollectionAdapters.toItemBinding(null), null, null, null, null, null);
        }
        // Runs after this binding has set the search field's view model, so the child rebinds with
        // it in the same pass.
        ViewDataBinding.executeBindingsOn(bindingSearchField);
    }
}
