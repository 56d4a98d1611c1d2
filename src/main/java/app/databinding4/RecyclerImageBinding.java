/*
 * Binds a RecyclerView of wallet items and a content layout that is shown only while the view
 * model's secondToggle is true. Changes come from setViewModel (0x4), invalidateAll (0x8) and two
 * observed fields: the wallet item list in slot 0 (0x1) and the toggle in slot 1 (0x2).
 * executeBindings takes and clears the bits under the lock and runs only the blocks whose mask
 * they hit. The content layout's clicks go to a lazily created ActionClickListener that holds the
 * current view model.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerImageBinding extends RecyclerBinding  {

    /**
     * Slot 3 comes from this id lookup; mapBindings finds the other three slots through the tags
     * set on their views.
     */
    public static final android.util.SparseIntArray viewIdIndex =
        new android.util.SparseIntArray();

    static {
        viewIdIndex.put(dk.ok.android.obrono.R.id.test_image, 3);
    }

    /**
     * Kept across passes; created once a non-null view model is bound.
     */
    public ActionClickListener addCardClickHandler;

    public final LinearLayout contentLayout;

    public RecyclerImageBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {

        // Maps four slots: 0 the root, 1 the recycler view, 2 the content layout, 3 the test
        // image.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, viewIdIndex));

    }

    private RecyclerImageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {

        super(bindingComponent, root, (RecyclerView) bindings[1]);

        // the test image is looked up but never bound
        ImageView testImage = (ImageView) bindings[3];

        this.recyclerView.setTag(null);

        ((LinearLayout) bindings[0]).setTag(null);

        // Slot 2 is the content layout whose visibility and click listener executeBindings drives.
        this.contentLayout = (LinearLayout)bindings[2];
        this.contentLayout.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1;

    @Override
    public final void invalidateAll() {

        synchronized(this) {

            // 0x8 lies in the 0xd, 0xe and 0xc masks, and it alone switches off item animations.
            mDirtyFlags = 0x8L;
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

        // Slots match the updateRegistration calls: 0 the list, 1 the toggle. Each handler sets
        // its bit only for fieldId 0 and returns false otherwise, so no rebind is requested.
        switch (localFieldId) {

            case 0:
                return onChangeViewModelPaymentOptions((androidx.databinding.ObservableArrayList)boundValue, fieldId);
            case 1:
                return onChangeViewModelHasPendingRequest((androidx.databinding.ObservableBoolean)boundValue, fieldId);

        }

        return false;
    }

    private boolean onChangeViewModelPaymentOptions(
            androidx.databinding.ObservableArrayList ViewModelPaymentOptions,

            int fieldId

    ) {

        switch (fieldId) {

            case 0:
                synchronized(this) {

                    mDirtyFlags |= 0x1L;
                }

                return true;

        }

        return false;
    }

    private boolean onChangeViewModelHasPendingRequest(
            androidx.databinding.ObservableBoolean ViewModelHasPendingRequest,

            int fieldId

    ) {

        switch (fieldId) {

            case 0:
                synchronized(this) {

                    mDirtyFlags |= 0x2L;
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

        final app.config2.PaymentViewModel viewModel = this.viewModel;

        androidx.databinding.ObservableArrayList viewModelPaymentOptions = null;

        androidx.databinding.ObservableBoolean viewModelHasPendingRequest = null;

        app.coroutines.ItemBindingSelector viewModelOkCardAdapter = null;

        boolean viewModelHasPendingRequestGet = false;

        ActionClickListener viewModelAddCardClickHandler = null;

        int viewModelHasPendingRequestViewVISIBLEViewGONE = 0;

        // Mask 0xd = 0x8 | 0x4 | 0x1: the adapter is applied again on a full invalidation, a new
        // view model or a list change, but not when only the toggle changes.
        if ((dirtyFlags & 0xdL) != 0L) {

                if (viewModel != null) {

                    viewModelOkCardAdapter = viewModel.getOkCardAdapter();

                    // The agreement rows (CreditAgreementItem and CardItem) are the view model's
                    // walletItems.
                    viewModelPaymentOptions = viewModel.getWalletItems();

                }

            updateRegistration(0, viewModelPaymentOptions);

        }

        // Mask 0xe = 0x8 | 0x4 | 0x2. Example: the toggle turns true after binding, onFieldChange
        // sets 0x2, and 0x2 & 0xe is non-zero, so the content layout becomes VISIBLE. With no view
        // model the value stays false and the layout is GONE.
        if ((dirtyFlags & 0xeL) != 0L) {

                if (viewModel != null) {

                    // secondToggle: an agreement has more cards than are listed.
                    viewModelHasPendingRequest = viewModel.getSecondToggle();

                }

            updateRegistration(1, viewModelHasPendingRequest);

                if (viewModelHasPendingRequest != null) {

                    viewModelHasPendingRequestGet = viewModelHasPendingRequest.get();

                }

            if((dirtyFlags & 0xeL) != 0) {

                if(viewModelHasPendingRequestGet) {

                        dirtyFlags |= 0x20L;

                }

                else {

                        dirtyFlags |= 0x10L;

                }
            }


                // read viewModel.hasPendingRequest ? View.VISIBLE : View.GONE
                viewModelHasPendingRequestViewVISIBLEViewGONE = viewModelHasPendingRequestGet? View.VISIBLE:View.GONE;

        }

        // Mask 0xc only: a change to the toggle or the list leaves the click handler alone.
        if ((dirtyFlags & 0xcL) != 0L) {

                if (viewModel != null) {

                    viewModelAddCardClickHandler = this.addCardClickHandler;

                    if (viewModelAddCardClickHandler == null) {

                        // Built with 1 on first use, then reused; each later pass only swaps in
                        // the current view model.
                        viewModelAddCardClickHandler = new ActionClickListener(1) ;

                        this.addCardClickHandler = viewModelAddCardClickHandler;

                    }

                    viewModelAddCardClickHandler.setViewModel(viewModel);

                }

        }

        // Animations are switched off only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

                this.recyclerView.setItemAnimator(null);

        }

        if ((dirtyFlags & 0xdL) != 0) {

                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelOkCardAdapter), viewModelPaymentOptions, null, null, null, null);

        }

        if ((dirtyFlags & 0xeL) != 0) {

                this.contentLayout.setVisibility(viewModelHasPendingRequestViewVISIBLEViewGONE);

        }

        if ((dirtyFlags & 0xcL) != 0) {

                // With a null view model the handler local stays null, so this removes the click
                // listener.
                this.contentLayout.setOnClickListener(viewModelAddCardClickHandler);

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

            // 0x4 is in all three masks, so a new view model refreshes the list, the toggle and
            // the click handler.
            mDirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(5);

        super.requestRebind();

    }

}
