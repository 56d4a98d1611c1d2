/*
 * Sets up a RecyclerView through the binding-collection adapter with no items and no item layout.
 * The only variable it accepts must be null; setting it raises bit 2 and requests a rebind.
 * invalidateAll raises bit 4, which also removes the list's animators. Bit 1 would come from a
 * change of the slot-0 list, which executeBindings leaves unregistered.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class RecyclerViewItemsBinding extends RecyclerViewBinding {


    /**
     * Zero after construction; the constructor does not invalidate, so the first bind waits for
     * setItems or invalidateAll.
     */
    public long dirtyFlags;

    public RecyclerViewItemsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final RecyclerView list) {
        super(bindingComponent, root, list);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChangeItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeItems(final ObservableArrayList observableArrayList, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (5 == variableId) {
            // This binding only accepts a null value for this variable
            if (variable != null) {
                throw new ClassCastException();
            }
            setItems();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        if ((localDirtyFlags & 7L) != 0) {
            // Passing null clears whatever was registered in slot 0, so changes to a list never
            // reach onFieldChange.
            updateRegistration(0, (ObservableList) null);
        }
        if ((localDirtyFlags & 4L) != 0) {
            // setStateListAnimator exists from API 21 on, hence the version check; the item
            // animator is cleared on every version.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                super.list.setStateListAnimator(null);
            }
            super.list.setItemAnimator(null);
        }
        if ((localDirtyFlags & 7L) != 0) {
            // Runs for any of bits 1, 2 or 4, and each time calls the adapter setup with a null
            // item binding and null items.
            BindingRecyclerViewAdapters.setAdapter(list, BindingCollectionAdapters.toItemBinding(null), null, null, null, null, null);
        }
    }

    @Override
    public final void setItems() {
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0) ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        super.requestRebind();
    }
}
