/*
 * Binds a gift card list: the RecyclerView gets the view model's gift card items together with an
 * item-binding selector from the same view model. It rebinds when the view model is replaced or
 * the observed list reports a change. Bits are 0x1 list change, 0x2 new view model and 0x4 full
 * invalidation; executeBindings snapshots and clears them under the lock.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class GiftCardListBinding extends RecyclerBinding2  {

    public static final android.util.SparseIntArray viewIdIndex =
        new android.util.SparseIntArray();

    static {
        viewIdIndex.put(dk.ok.android.obrono.R.id.giftcardHeader, 2);
    }

    /**
     * No initializer here: the inflating constructor sets it, while the three-argument constructor
     * leaves it at 0. Such an instance reports no pending bindings until setViewModel or
     * invalidateAll runs.
     */
    public long mDirtyFlags;

    @Override
    public final void invalidateAll() {

        synchronized(this) {

            // 0x4 alone triggers both the 0x7 adapter block and the removal of item animations.
            mDirtyFlags = 0x4L;
        }

        requestRebind();

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized(this) {

            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object boundValue, int fieldId) {

        switch (localFieldId) {

            case 0:
                // Slot 0 is the item list registered in executeBindings; any other slot returns
                // false.
                return onChangeViewModelGiftCardItems((androidx.databinding.ObservableArrayList)boundValue, fieldId);

        }

        return false;
    }

    private boolean onChangeViewModelGiftCardItems(
            androidx.databinding.ObservableArrayList ViewModelGiftCardItems,

            int fieldId

    ) {

        // A list change arrives with fieldId 0 and sets 0x1, so the next pass applies setAdapter
        // again with the current items.
        switch (fieldId) {

            case 0:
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

        androidx.databinding.ObservableArrayList viewModelGiftCardItems = null;

        app.config2.PaymentViewModel viewModel = this.viewModel;

        app.coroutines.ItemBindingSelector viewModelVisaMasterAdapter = null;

        // Mask 0x7 matches any of the three bits. The list is registered again on each matching
        // pass, so a replaced list stops notifying and the new one starts.
        if ((dirtyFlags & 0x7L) != 0L) {

                if (viewModel != null) {

                    viewModelGiftCardItems = viewModel.getGiftCardItems();

                    viewModelVisaMasterAdapter = viewModel.getVisaMasterAdapter();

                }

            updateRegistration(0, viewModelGiftCardItems);

        }

        // Item animations are switched off only on a full invalidation, which the inflating
        // constructor performs once.
        if ((dirtyFlags & 0x4L) != 0) {

                this.recyclerView.setItemAnimator(null);

        }

        if ((dirtyFlags & 0x7L) != 0) {

                // Applied again on every matching pass with the current items and item binding;
                // null is passed for the remaining adapter arguments.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelVisaMasterAdapter), viewModelGiftCardItems, null, null, null, null);

        }

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Same id 5 that setViewModel reports; other ids return false.
        if (5 == variableId) {

            app.config2.PaymentViewModel data = (app.config2.PaymentViewModel) variable;

            setViewModel(data);

            return true;
        }

        return false;
    }

    @Override
    public final void setViewModel(app.config2.PaymentViewModel viewModel) {

        this.viewModel = viewModel;

        synchronized (this) {

            // 0x2 lies inside the 0x7 mask, so a new view model runs the adapter setup again but
            // not the animator reset.
            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(5);

        super.requestRebind();

    }

    /**
     * Used by the inflating constructor below; on its own it maps no views and marks nothing
     * dirty.
     */
    public GiftCardListBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {

        super(bindingComponent, root, recyclerView);

    }

    /**
     * Binds an inflated item_me_create_giftcard: three slots, the root at 0, the recycler view at
     * 1 and the gift card header (viewIdIndex) at 2.
     */
    public GiftCardListBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex)[1]);
        // -1 sets every bit until invalidateAll below narrows the flags to 0x4.
        mDirtyFlags = -1;
        recyclerView.setTag(null);
        root.setTag(null);
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

}
