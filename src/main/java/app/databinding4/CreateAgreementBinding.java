/*
 * Binds a payment-options screen from one PaymentViewModel. The frame root holds a linear layout
 * with seven included child layouts, plus a toolbar, a snackbar and a DranoVanView. setViewModel,
 * or a change to one of six ObservableBoolean fields on the view model, sets bits in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * only the affected fields, switches child roots between VISIBLE and GONE, passes the view model
 * to each child and finally runs each child's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also fan out to the seven children.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.brarono.feature.common.station.popover.payment_method.add.card_type_picker.DranoVanView;
import dk.brarono.sharedapplication.pushNotification.snackbar.OkSnackbarLayout;

public final class CreateAgreementBinding extends ToolbarBinding  {

    /**
     * Describes the includes for mapBindings: twelve binding slots in all, with the seven included
     * layouts hosted inside the view in slot 1 and filling slots 3 to 9 in the order listed. The
     * names, slot numbers and layout ids line up by position, and the constructor's casts rely on
     * that same order.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes =
        new ViewDataBinding.IncludedLayouts(12);

    static {
        sIncludes.setIncludes(1,
            new String[] {"item_me_create_agreement_card","item_me_create_payment","item_me_digital_card","card_business_marketing_banner","item_me_create_payment_card","item_me_create_mobilepay","item_me_create_giftcard"},
            new int[] {3,4,5,6,7,8,9},
            new int[] {dk.ok.android.obrono.R.layout.item_me_create_agreement_card,dk.ok.android.obrono.R.layout.item_me_create_payment,dk.ok.android.obrono.R.layout.item_me_digital_card,dk.ok.android.obrono.R.layout.card_business_marketing_banner,
            dk.ok.android.obrono.R.layout.item_me_create_payment_card,dk.ok.android.obrono.R.layout.item_me_create_mobilepay,dk.ok.android.obrono.R.layout.item_me_create_giftcard});
    }

    /**
     * Maps the toolbar and snackbar ids to slots 10 and 11. mapBindings finds these two views by
     * id, so the slot numbers here must match the casts in the constructor.
     */
    public static final android.util.SparseIntArray viewIdIndex =
        new android.util.SparseIntArray();

    static {
        viewIdIndex.put(dk.ok.android.obrono.R.id.toolbar, 10);
        viewIdIndex.put(dk.ok.android.obrono.R.id.snackbar, 11);
    }

    /**
     * Click listener for the banner. It is created lazily in executeBindings the first time a
     * non-null view model is bound, then reused; later passes only replace its view model.
     */
    public ActionClickListener connectDigitalOkCardClickHandler;

    public final app.databinding4.RecyclerBinding agreementCard;

    public final app.databinding4.LinearRecyclerBinding payment;

    public final app.databinding4.RecyclerBindingBase digitalCard;

    public final app.databinding4.BaseBinding bannerLayout;

    public final app.databinding4.RecyclerListBinding paymentCard;

    public final app.databinding4.SimpleViewModelBinding mobilePay;

    public final app.databinding4.RecyclerBinding2 giftCard;

    public final DranoVanView dranoVan;

    /**
     * Inflation entry point: mapBindings walks the view tree once and returns the twelve-slot
     * array that the private constructor unpacks.
     */
    public CreateAgreementBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {

        this(root, bindingComponent, mapBindings(bindingComponent, root, 12, sIncludes, viewIdIndex));

    }

    private CreateAgreementBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {

        // Slot 10 is the toolbar, handed to the superclass constructor; the cast throws
        // ClassCastException if the layout puts another view type at that id.
        super(bindingComponent, root, (Toolbar) bindings[10]);

        // the snackbar is looked up but never bound
        OkSnackbarLayout snackbar = (OkSnackbarLayout) bindings[11];

        ((FrameLayout) bindings[0]).setTag(null);

        ((LinearLayout) bindings[1]).setTag(null);

        // Each included layout's binding is stored and passed to setContainedBinding, which makes
        // this binding its container so the child's rebind requests are routed through this one.
        this.agreementCard = (app.databinding4.RecyclerBinding)bindings[3];
        setContainedBinding(this.agreementCard);

        this.payment = (app.databinding4.LinearRecyclerBinding)bindings[4];
        setContainedBinding(this.payment);

        this.digitalCard = (app.databinding4.RecyclerBindingBase)bindings[5];
        setContainedBinding(this.digitalCard);

        this.bannerLayout = (app.databinding4.BaseBinding)bindings[6];
        setContainedBinding(this.bannerLayout);

        this.paymentCard = (app.databinding4.RecyclerListBinding)bindings[7];
        setContainedBinding(this.paymentCard);

        this.mobilePay = (app.databinding4.SimpleViewModelBinding)bindings[8];
        setContainedBinding(this.mobilePay);

        this.giftCard = (app.databinding4.RecyclerBinding2)bindings[9];
        setContainedBinding(this.giftCard);

        // Slot 2 is the DranoVanView, a plain view rather than an include; it later receives the
        // view model's resource helper in executeBindings.
        this.dranoVan = (DranoVanView)bindings[2];
        this.dranoVan.setTag(null);

        // Stores this binding as the root view's tag, so the binding can be recovered from the
        // root later.
        setRootTag(root);

        // Marks everything dirty so the first pass runs every block even before any view model is
        // set; with no view model every toggle reads false and the six visibility-bound child
        // roots become GONE.
        invalidateAll();

    }

    /**
     * Bit layout: 0x1 giftCardAvailable, 0x2 paymentCardAvailable, 0x4 mobilePayAvailable, 0x8
     * digitalOkCardAvailable, 0x10 empty-state toggle and 0x20 loading, each set by its change
     * handler. 0x40 marks a new view model and 0x80 a full invalidation. The initial -1 sets every
     * bit until the constructor's invalidateAll narrows the flags to 0x80.
     */
    public long mDirtyFlags = -1;

    @Override
    public final void invalidateAll() {

        // Replaces rather than ORs the flags: 0x80 is part of every mask tested in
        // executeBindings, so it alone forces a full rebind.
        synchronized(this) {

            mDirtyFlags = 0x80L;
        }

        // The seven children are invalidated as well, so their own bindings all run again when
        // executeBindingsOn reaches them at the end of the next pass.
        this.agreementCard.invalidateAll();

        this.payment.invalidateAll();

        this.digitalCard.invalidateAll();

        this.bannerLayout.invalidateAll();

        this.paymentCard.invalidateAll();

        this.mobilePay.invalidateAll();

        this.giftCard.invalidateAll();

        // Schedules the pass instead of binding at once, so several invalidations before the next
        // frame collapse into one executeBindings call.
        requestRebind();

    }

    @Override
    public final boolean hasPendingBindings() {

        // Own flags are checked under the lock first; after that, a single pending child is enough
        // to report true.
        synchronized(this) {

            if (mDirtyFlags != 0) {

                    return true;
            }
        }

        if (this.agreementCard.hasPendingBindings()) {

                return true;
        }

        if (this.payment.hasPendingBindings()) {

                return true;
        }

        if (this.digitalCard.hasPendingBindings()) {

                return true;
        }

        if (this.bannerLayout.hasPendingBindings()) {

                return true;
        }

        if (this.paymentCard.hasPendingBindings()) {

                return true;
        }

        if (this.mobilePay.hasPendingBindings()) {

                return true;
        }

        if (this.giftCard.hasPendingBindings()) {

                return true;
        }

        // Reached only when this binding and all seven children have nothing left to rebind.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object boundValue, int fieldId) {

        // localFieldId is the slot given to updateRegistration in executeBindings: 0 gift card, 1
        // payment card, 2 mobile pay, 3 digital card, 4 empty state, 5 loading. Any other slot is
        // reported as not handled.
        switch (localFieldId) {

            case 0:
                return onChangeViewModelGiftCardAvailable((ObservableBoolean)boundValue, fieldId);
            case 1:
                return onChangeViewModelPaymentCardAvailable((ObservableBoolean)boundValue, fieldId);
            case 2:
                return onChangeViewModelMobilePayAvailable((ObservableBoolean)boundValue, fieldId);
            case 3:
                return onChangeViewModelDigitalOkCardAvailable((ObservableBoolean)boundValue, fieldId);
            case 4:
                return onChangeViewModelShowEmptyState((ObservableBoolean)boundValue, fieldId);
            case 5:
                return onChangeViewModelIsLoading((ObservableBoolean)boundValue, fieldId);

        }

        return false;
    }

    /**
     * Sets bit 0x1 only for fieldId 0, the id an ObservableBoolean reports when its value changes.
     * Any other id returns false, so no rebind is requested.
     */
    private boolean onChangeViewModelGiftCardAvailable(
            ObservableBoolean ViewModelGiftCardAvailable,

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

    /**
     * Same pattern as the gift card handler, for bit 0x2.
     */
    private boolean onChangeViewModelPaymentCardAvailable(
            ObservableBoolean ViewModelPaymentCardAvailable,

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

    /**
     * Same pattern, for bit 0x4.
     */
    private boolean onChangeViewModelMobilePayAvailable(
            ObservableBoolean ViewModelMobilePayAvailable,

            int fieldId

    ) {

        switch (fieldId) {

            case 0:
                synchronized(this) {

                    mDirtyFlags |= 0x4L;
                }

                return true;

        }

        return false;
    }

    /**
     * Same pattern, for bit 0x8.
     */
    private boolean onChangeViewModelDigitalOkCardAvailable(
            ObservableBoolean ViewModelDigitalOkCardAvailable,

            int fieldId

    ) {

        switch (fieldId) {

            case 0:
                synchronized(this) {

                    mDirtyFlags |= 0x8L;
                }

                return true;

        }

        return false;
    }

    /**
     * Same pattern, for bit 0x10, which drives the banner's visibility.
     */
    private boolean onChangeViewModelShowEmptyState(
            ObservableBoolean ViewModelShowEmptyState,

            int fieldId

    ) {

        switch (fieldId) {

            case 0:
                synchronized(this) {

                    mDirtyFlags |= 0x10L;
                }

                return true;

        }

        return false;
    }

    /**
     * Same pattern, for bit 0x20, which drives the agreement card's visibility.
     */
    private boolean onChangeViewModelIsLoading(
            ObservableBoolean ViewModelIsLoading,

            int fieldId

    ) {

        switch (fieldId) {

            case 0:
                synchronized(this) {

                    mDirtyFlags |= 0x20L;
                }

                return true;

        }

        return false;
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags = 0;

        // Snapshot and clear under the lock: a field change arriving while bindings run sets fresh
        // bits in mDirtyFlags and leads to another pass instead of being lost.
        synchronized(this) {

            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;
        }

        // Read once into a local so every block in this pass uses the same view model, even if
        // setViewModel replaces the field during the pass.
        final app.config2.PaymentViewModel viewModel = this.viewModel;

        // These defaults stand in for a missing view model or observable: null observables and
        // false values, so each visibility computed below falls to GONE.
        ObservableBoolean viewModelGiftCardAvailable = null;

        ActionClickListener viewModelConnectDigitalOkCardClickHandler = null;

        int viewModelGiftCardAvailableViewVISIBLEViewGONE = 0;

        int viewModelShowEmptyStateViewVISIBLEViewGONE = 0;

        ObservableBoolean viewModelIsLoading = null;

        int viewModelIsLoadingViewVISIBLEViewGONE = 0;

        int viewModelPaymentCardAvailableViewVISIBLEViewGONE = 0;

        ObservableBoolean viewModelShowEmptyState = null;

        ObservableBoolean viewModelMobilePayAvailable = null;

        boolean viewModelShowEmptyStateGet = false;

        int viewModelMobilePayAvailableViewVISIBLEViewGONE = 0;

        ObservableBoolean viewModelPaymentCardAvailable = null;

        boolean viewModelMobilePayAvailableGet = false;

        boolean viewModelPaymentCardAvailableGet = false;

        boolean viewModelDigitalOkCardAvailableGet = false;

        ObservableBoolean viewModelDigitalOkCardAvailable = null;

        app.controller.ControllerState viewModelResourceHelper = null;

        boolean viewModelGiftCardAvailableGet = false;

        boolean viewModelIsLoadingGet = false;

        int viewModelDigitalOkCardAvailableViewVISIBLEViewGONE = 0;

        // Mask 0xc1 = full invalidation (0x80), new view model (0x40) or gift card change (0x1).
        // Example: setViewModel with a gift card flag of true gives dirtyFlags 0x40; 0x40 & 0xc1
        // is non-zero, so the gift card root becomes VISIBLE.
        if ((dirtyFlags & 0xc1L) != 0L) {

                if (viewModel != null) {

                    viewModelGiftCardAvailable = viewModel.getGiftCardAvailable();

                }

            // Registers slot 0 on the current observable so later changes reach onFieldChange.
            // Registering null when the view model is absent drops the previous listener.
            updateRegistration(0, viewModelGiftCardAvailable);

                if (viewModelGiftCardAvailable != null) {

                    viewModelGiftCardAvailableGet = viewModelGiftCardAvailable.get();

                }

            if((dirtyFlags & 0xc1L) != 0) {

                if(viewModelGiftCardAvailableGet) {

                        dirtyFlags |= 0x200L;

                }

                else {

                        dirtyFlags |= 0x100L;

                }
            }


                // read viewModel.giftCardAvailable ? View.VISIBLE : View.GONE
                viewModelGiftCardAvailableViewVISIBLEViewGONE = viewModelGiftCardAvailableGet? View.VISIBLE:View.GONE;

        }

        // Mask 0xc2 swaps in the payment card bit; same read, register and convert steps, on slot
        // 1.
        if ((dirtyFlags & 0xc2L) != 0L) {

                if (viewModel != null) {

                    viewModelPaymentCardAvailable = viewModel.getPaymentCardAvailable();

                }

            updateRegistration(1, viewModelPaymentCardAvailable);

                if (viewModelPaymentCardAvailable != null) {

                    viewModelPaymentCardAvailableGet = viewModelPaymentCardAvailable.get();

                }

            if((dirtyFlags & 0xc2L) != 0) {

                if(viewModelPaymentCardAvailableGet) {

                        dirtyFlags |= 0x80000L;

                }

                else {

                        dirtyFlags |= 0x40000L;

                }
            }


                // read viewModel.paymentCardAvailable ? View.VISIBLE : View.GONE
                viewModelPaymentCardAvailableViewVISIBLEViewGONE = viewModelPaymentCardAvailableGet? View.VISIBLE:View.GONE;

        }

        // Mask 0xc0 covers only full invalidation and a new view model, so the click handler and
        // resource helper are not refreshed when only a toggle changes.
        if ((dirtyFlags & 0xc0L) != 0L) {

                // With a null view model nothing is created here, so the banner's click listener
                // and the DranoVanView's view model are later set to null.
                if (viewModel != null) {

                    viewModelConnectDigitalOkCardClickHandler = this.connectDigitalOkCardClickHandler;

                    if (viewModelConnectDigitalOkCardClickHandler == null) {

                        viewModelConnectDigitalOkCardClickHandler = new ActionClickListener(0) ;

                        this.connectDigitalOkCardClickHandler = viewModelConnectDigitalOkCardClickHandler;

                    }

                    viewModelConnectDigitalOkCardClickHandler.setViewModel(viewModel);

                    // read viewModel.resourceHelper
                    viewModelResourceHelper = viewModel.getResourceHelper();

                }

        }

        // Mask 0xc4, mobile pay on slot 2.
        if ((dirtyFlags & 0xc4L) != 0L) {

                if (viewModel != null) {

                    viewModelMobilePayAvailable = viewModel.getMobilePayAvailable();

                }

            updateRegistration(2, viewModelMobilePayAvailable);

                if (viewModelMobilePayAvailable != null) {

                    viewModelMobilePayAvailableGet = viewModelMobilePayAvailable.get();

                }

            if((dirtyFlags & 0xc4L) != 0) {

                if(viewModelMobilePayAvailableGet) {

                        dirtyFlags |= 0x8000L;

                }

                else {

                        dirtyFlags |= 0x4000L;

                }
            }


                // read viewModel.mobilePayAvailable ? View.VISIBLE : View.GONE
                viewModelMobilePayAvailableViewVISIBLEViewGONE = viewModelMobilePayAvailableGet? View.VISIBLE:View.GONE;

        }

        // Mask 0xc8, digital card on slot 3.
        if ((dirtyFlags & 0xc8L) != 0L) {

                if (viewModel != null) {

                    viewModelDigitalOkCardAvailable = viewModel.getDigitalOkCardAvailable();

                }

            updateRegistration(3, viewModelDigitalOkCardAvailable);

                if (viewModelDigitalOkCardAvailable != null) {

                    viewModelDigitalOkCardAvailableGet = viewModelDigitalOkCardAvailable.get();

                }

            if((dirtyFlags & 0xc8L) != 0) {

                if(viewModelDigitalOkCardAvailableGet) {

                        dirtyFlags |= 0x2000L;

                }

                else {

                        dirtyFlags |= 0x1000L;

                }
            }


                // read viewModel.digitalOkCardAvailable ? View.VISIBLE : View.GONE
                viewModelDigitalOkCardAvailableViewVISIBLEViewGONE = viewModelDigitalOkCardAvailableGet? View.VISIBLE:View.GONE;

        }

        // Mask 0xd0, empty state on slot 4; its result drives the banner.
        if ((dirtyFlags & 0xd0L) != 0L) {

                if (viewModel != null) {

                    // The view model keeps the empty state (a business user without business or
                    // digital cards) in firstToggle.
                    viewModelShowEmptyState = viewModel.getFirstToggle();

                }

            updateRegistration(4, viewModelShowEmptyState);

                if (viewModelShowEmptyState != null) {

                    viewModelShowEmptyStateGet = viewModelShowEmptyState.get();

                }

            if((dirtyFlags & 0xd0L) != 0) {

                if(viewModelShowEmptyStateGet) {

                        dirtyFlags |= 0x20000L;

                }

                else {

                        dirtyFlags |= 0x10000L;

                }
            }


                // read viewModel.showEmptyState ? View.VISIBLE : View.GONE
                viewModelShowEmptyStateViewVISIBLEViewGONE = viewModelShowEmptyStateGet? View.VISIBLE:View.GONE;

        }

        // Mask 0xe0, loading on slot 5; its result drives the agreement card.
        if ((dirtyFlags & 0xe0L) != 0L) {

                if (viewModel != null) {

                    viewModelIsLoading = viewModel.isLoading();

                }

            updateRegistration(5, viewModelIsLoading);

                if (viewModelIsLoading != null) {

                    viewModelIsLoadingGet = viewModelIsLoading.get();

                }

            if((dirtyFlags & 0xe0L) != 0) {

                if(viewModelIsLoadingGet) {

                        dirtyFlags |= 0x800L;

                }

                else {

                        dirtyFlags |= 0x400L;

                }
            }


                // read viewModel.isLoading ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = viewModelIsLoadingGet? View.VISIBLE:View.GONE;

        }

        // Each view is touched only under the same mask as the block that computed its value, so a
        // visibility local is never applied without being computed in this pass.
        if ((dirtyFlags & 0xc1L) != 0) {

                this.giftCard.getRoot().setVisibility(viewModelGiftCardAvailableViewVISIBLEViewGONE);

        }

        if ((dirtyFlags & 0xe0L) != 0) {

                // The agreement card follows the loading toggle: VISIBLE while it is true, GONE
                // otherwise.
                this.agreementCard.getRoot().setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);

        }

        if ((dirtyFlags & 0xd0L) != 0) {

                // The banner's visibility follows the empty-state toggle (firstToggle), not a
                // card-availability flag.
                this.bannerLayout.getRoot().setVisibility(viewModelShowEmptyStateViewVISIBLEViewGONE);

        }

        if ((dirtyFlags & 0xc2L) != 0) {

                this.paymentCard.getRoot().setVisibility(viewModelPaymentCardAvailableViewVISIBLEViewGONE);

        }

        if ((dirtyFlags & 0xc4L) != 0) {

                this.mobilePay.getRoot().setVisibility(viewModelMobilePayAvailableViewVISIBLEViewGONE);

        }

        // Hands the same view model to every child. Each child's setViewModel marks it dirty, and
        // the executeBindingsOn calls below then bind it in this same pass. The payment child gets
        // only the view model; no visibility is bound for it.
        if ((dirtyFlags & 0xc0L) != 0) {

                this.agreementCard.setViewModel(viewModel);

                this.payment.setViewModel(viewModel);

                this.digitalCard.setListViewModel(viewModel);

                // Routes banner clicks to the cached handler; when the view model is null this
                // clears the listener.
                this.bannerLayout.getRoot().setOnClickListener(viewModelConnectDigitalOkCardClickHandler);

                this.paymentCard.setListViewModel(viewModel);

                this.mobilePay.setViewModel(viewModel);

                this.giftCard.setViewModel(viewModel);

                // The DranoVanView gets the view model's resource helper, not the view model
                // itself.
                this.dranoVan.setViewModel(viewModelResourceHelper);

        }

        if ((dirtyFlags & 0xc8L) != 0) {

                this.digitalCard.getRoot().setVisibility(viewModelDigitalOkCardAvailableViewVISIBLEViewGONE);

        }

        // Children bind last, after their view models and visibilities were set above.
        executeBindingsOn(this.agreementCard);

        executeBindingsOn(this.payment);

        executeBindingsOn(this.digitalCard);

        executeBindingsOn(this.bannerLayout);

        executeBindingsOn(this.paymentCard);

        executeBindingsOn(this.mobilePay);

        executeBindingsOn(this.giftCard);

    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {

        // Passes the same owner to every child, so the includes share this binding's lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);

        this.agreementCard.setLifecycleOwner(lifecycleOwner);

        this.payment.setLifecycleOwner(lifecycleOwner);

        this.digitalCard.setLifecycleOwner(lifecycleOwner);

        this.bannerLayout.setLifecycleOwner(lifecycleOwner);

        this.paymentCard.setLifecycleOwner(lifecycleOwner);

        this.mobilePay.setLifecycleOwner(lifecycleOwner);

        this.giftCard.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Id 5 is also the id this binding reports through notifyPropertyChanged for the view
        // model. A value of another type throws ClassCastException, and any other id returns false
        // to report the variable as not handled.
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

            // Bit 0x40 is in every mask in executeBindings, so a new view model, like
            // invalidateAll, rereads all six toggles and passes the view model on to every child.
            mDirtyFlags |= 0x40L;
        }

        // Notifies observers of this binding, then schedules the rebind; nothing is bound
        // synchronously here.
        notifyPropertyChanged(5);

        super.requestRebind();

    }

}
