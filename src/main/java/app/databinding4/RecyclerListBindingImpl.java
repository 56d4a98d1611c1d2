/*
 * Binds a RecyclerView to a PaymentViewModel's getDigitalOkCardItems list through the model's
 * getGiftCardAdapter item binding. setListViewModel sets bit 2, invalidateAll sets bit 4, and a
 * change in the observed list sets bit 1. For any of these bits, executeBindings re-reads the
 * adapter and the list, re-registers the list in local slot 0 and rebinds the recycler adapter.
 * Only a full invalidation clears the item animator.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import app.config2.PaymentViewModel;
import app.coroutines.ItemBindingSelector;

public final class RecyclerListBindingImpl extends RecyclerBindingBase {

    /**
     * Bit 1 means the item list changed, bit 2 means a model was set, and bit 4 means a full
     * invalidation.
     */
    public long dirtyFlags;

    public RecyclerListBindingImpl(DataBindingComponent dataBinder, View view, RecyclerView recyclerView) {
        // Leaves dirtyFlags at 0 and requests no rebind.
        super(dataBinder, view, recyclerView);
    }

    /**
     * Binds an inflated item_me_digital_card: two slots, the root LinearLayout at 0 and the
     * recycler view at 1.
     */
    public RecyclerListBindingImpl(View root, DataBindingComponent dataBinder) {
        // Two slots: 0 is the root and 1 the recycler view, which is needed by the delegated
        // constructor.
        this(dataBinder, root, (RecyclerView) ViewDataBinding.mapBindings(dataBinder, root, 2, null, null)[1]);
        dirtyFlags = -1;
        recyclerView.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PaymentViewModel paymentViewModel = this.model;
        // Mask 7 covers all three bits. For example, a list change gives flags 1: modelFlags is 1,
        // so the adapter is rebound, but the item animator is left as it is.
        long modelFlags = flags & 7;
        ItemBindingSelector adapter;
        ObservableArrayList items;
        if (modelFlags != 0) {
            if (paymentViewModel != null) {
                adapter = paymentViewModel.getGiftCardAdapter();
                items = paymentViewModel.getDigitalOkCardItems();
            } else {
                items = null;
                adapter = null;
            }
            // Moves the slot-0 listener to the current list, or drops it when the list is null, so
            // later changes to that list reach onFieldChange.
            updateRegistration(0, items);
        } else {
            adapter = null;
            items = null;
        }
        if ((flags & 4) != 0) {
            // Only a full invalidation (bit 4) clears the item animator.
            this.recyclerView.setItemAnimator(null);
        }
        if (modelFlags != 0) {
            // With a null model, null is passed for both the item binding and the items.
            BindingRecyclerViewAdapters.setAdapter(
                    this.recyclerView,
                    BindingCollectionAdapters.toItemBinding(adapter),
                    items,
                    null,
                    null,
                    null,
                    null
            );
        }
    }

    @Override
    public final void setListViewModel(PaymentViewModel viewModel) {
        this.model = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mAutoId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0, the item list, is observed.
        return this.onChangeListViewModelDigitalCardItems((ObservableArrayList) object, mAutoId);
    }

    private boolean onChangeListViewModelDigitalCardItems(ObservableArrayList digitalCardItems, int fieldId) {
        // Only property id 0 marks bit 1; other property ids return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 5 is the model; a value of another type throws ClassCastException.
        if (5 == variableId) {
            this.setListViewModel((PaymentViewModel) variable);
            return true;
        }
        return false;
    }
}
