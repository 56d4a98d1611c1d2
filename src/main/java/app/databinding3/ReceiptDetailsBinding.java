/*
 * Binds the receipt details screen. It places an error view, a content switcher and a share
 * section, and passes one ReceiptViewModel down to its eight included bindings. Six observables of
 * the model (error title, icon and button text, view state, share visibility and header
 * visibility) are registered in slots 0 to 5, whose changes set bits 0x1 to 0x20. A new model sets
 * 0x40 and a full invalidate sets 0x80. executeBindings reads only the values whose mask is hit,
 * applies them to this layout's views, hands the model to every child, and then runs the
 * children's bindings in the same pass.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.bindingadapters.ErrorViewKt;
import app.bindingadapters.SwitcherBindings;
import app.receipts2.PageReceiptViewIds;
import app.receipts2.ReceiptViewModel;
import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.ui.ErrorView;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

public final class ReceiptDetailsBinding extends ErrorLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public long dirtyFlags = -1L;
    
    public final ViewSwitcher contentSwitcher;
    
    public final HeaderBinding frontpageHeader;
    
    public final AbstractDateBinding stationInfo;
    
    public final AbstractTwoTextBinding transaction;
    
    public final ErrorStateBinding note;
    
    public final AbstractCardBinding sponsorClub;
    
    public final SimpleTextBinding coopCard;
    public final PaymentBindingBase payment;
    public final LinearLayout shareContainer;
    public final AbstractShareBinding shareReceipt;

    static {
        // Thirteen binding slots: 0 to 4 are this layout's own tagged views and 5 to 12 are the
        // included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 3, the content container, holds seven includes in slots 5 to 10 and 12; the order
        // of the arrays pairs each name with its slot and its layout.
        sIncludes.setIncludes(3, 
            new String[] {"activity_receipts_details_frontpage_header", "activity_receipts_details_station_info", "activity_receipts_details_transaction", "activity_receipts_details_payment", "activity_receipts_details_sponsor_club", "activity_receipts_details_note", "activity_receipts_details_coopcard"},
            new int[] {5, 6, 7, 8, 9, 10, 12},
            new int[] {R.layout.activity_receipts_details_frontpage_header,
                R.layout.activity_receipts_details_station_info,R.layout.activity_receipts_details_transaction,
                R.layout.activity_receipts_details_payment, R.layout.activity_receipts_details_sponsor_club,
                R.layout.activity_receipts_details_note, R.layout.activity_receipts_details_coopcard});
        // Slot 4, the share container, holds the share receipt include in slot 11, which is why
        // slot 11 is missing from the list above.
        sIncludes.setIncludes(4, 
            new String[] {"view_share_receipt"},
            new int[] {11},
            new int[] {R.layout.view_share_receipt});
    }

    public ReceiptDetailsBinding(View root, DataBindingComponent bindingComponent) {
        // No id-only views are registered, so only tagged views and includes get slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, null));
    }

    private ReceiptDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slot 0, slot 2 and slot 3; slot 1, the switcher, and slot 4, the
        // share container, stay in this class.
        super(bindingComponent, root, (RelativeLayout) bindings[0], (ErrorView) bindings[2], (LinearLayout) bindings[3]);
        this.headerLayout.setTag(null);
        this.errorView.setTag(null);
        this.contentSwitcher = (ViewSwitcher) bindings[1];
        this.contentSwitcher.setTag(null);
        this.frontpageHeader = (HeaderBinding) bindings[5];
        // Each include is registered as contained, so its rebind requests go through this binding
        // and its dirty state counts in hasPendingBindings.
        setContainedBinding(this.frontpageHeader);
        this.stationInfo = (AbstractDateBinding) bindings[6];
        setContainedBinding(this.stationInfo);
        this.transaction = (AbstractTwoTextBinding) bindings[7];
        setContainedBinding(this.transaction);
        this.payment = (PaymentBindingBase) bindings[8];
        setContainedBinding(this.payment);
        this.sponsorClub = (AbstractCardBinding) bindings[9];
        setContainedBinding(this.sponsorClub);
        this.note = (ErrorStateBinding) bindings[10];
        setContainedBinding(this.note);
        this.coopCard = (SimpleTextBinding) bindings[12];
        setContainedBinding(this.coopCard);
        this.shareContainer = (LinearLayout) bindings[4];
        this.shareContainer.setTag(null);
        this.shareReceipt = (AbstractShareBinding) bindings[11];
        setContainedBinding(this.shareReceipt);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets the 0x80 bit and invalidates all eight children, so the first pass binds the whole
        // screen.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked one after another; the first one with pending work makes the
        // whole screen pending.
        if (frontpageHeader.hasPendingBindings()) {
            return true;
        }
        if (stationInfo.hasPendingBindings()) {
            return true;
        }
        if (transaction.hasPendingBindings()) {
            return true;
        }
        if (payment.hasPendingBindings()) {
            return true;
        }
        if (sponsorClub.hasPendingBindings()) {
            return true;
        }
        if (note.hasPendingBindings()) {
            return true;
        }
        if (shareReceipt.hasPendingBindings()) {
            return true;
        }
        if (coopCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only 0x80 is set, but every mask in executeBindings contains it, so every value
                // is read again and every child gets the model.
                dirtyFlags = 0x80L;
        }
        frontpageHeader.invalidateAll();
        stationInfo.invalidateAll();
        transaction.invalidateAll();
        payment.invalidateAll();
        sponsorClub.invalidateAll();
        note.invalidateAll();
        shareReceipt.invalidateAll();
        coopCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false and leaves state unchanged.
        if (5 == variableId) {
            setViewModel((ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ReceiptViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every read mask, so a new model refreshes all six observables and all
            // children.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot here matches the index passed to updateRegistration for that observable in
        // executeBindings; a wrong cast would throw ClassCastException.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorTitle((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorIcon((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelViewState((ObservableField<PageReceiptViewIds>) object, fieldId);
            case 3 :
                return onChangeViewModelShowShareSection((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelErrorButtonText((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelShowHeader((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorTitle(ObservableField<Integer> ViewModelErrorTitle, int fieldId) {
        // fieldId 0 comes from the observable's set(); returning true makes the framework schedule
        // a rebind. The handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorIcon(ObservableField<Integer> ViewModelErrorIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(ObservableField<PageReceiptViewIds> ViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowShareSection(ObservableBoolean ViewModelShowShareSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorButtonText(ObservableField<Integer> ViewModelErrorButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowHeader(ObservableField<Boolean> ViewModelShowHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock so that changes made during the pass
            // are kept for the next one.
            this.dirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTitleGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelErrorIconGet = 0;
        ReceiptViewModel viewModel = this.viewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelErrorButtonTextGet = 0;
        ObservableField<Boolean> viewModelShowHeader = null;
        // These defaults matter only if a branch is skipped, and the same masks then also skip
        // applying them.
        int viewModelShowSectionVisibility = View.VISIBLE;
        int viewModelShowHeaderVisibility = View.VISIBLE;
        PageReceiptViewIds viewModelViewStateGet = null;
        Boolean viewModelShowHeaderGet = null;
        ObservableField<PageReceiptViewIds> viewModelViewState = null;
        ObservableBoolean viewModelShowShareSection = null;
        Integer viewModelErrorButtonTextGet = null;
        Integer viewModelErrorIconGet = null;
        Integer viewModelErrorTitleGet = null;
        ObservableField<Integer> viewModelErrorTitle = null;
        ObservableField<Integer> viewModelErrorIcon1 = null;
        boolean viewModelShowShareSectionGet = false;
        ObservableField<Integer> viewModelErrorButtonText1 = null;
        
        // 0xff covers the six field bits, 0x40 and 0x80, so nothing is read when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {

                // Each read mask is 0xc0 plus the bit of one field, so a single field change reads
                // and registers only that field. For example, an errorIcon change gives 0x2, and
                // only the 0xc2 blocks run.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.errorTitle
                            viewModelErrorTitle = viewModel.getErrorTitle();
                        }
                        // With a null model the registration is cleared and the title unboxes to
                        // 0.
                        updateRegistration(0, viewModelErrorTitle);


                        if (viewModelErrorTitle != null) {
                            // read viewModel.errorTitle.get()
                            viewModelErrorTitleGet = viewModelErrorTitle.get();
                        }
                        // read ViewDataBinding.safeUnbox(viewModel.errorTitle.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTitleGet = ViewDataBinding.safeUnbox(viewModelErrorTitleGet);
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.errorIcon
                            viewModelErrorIcon1 = viewModel.getErrorIcon();
                        }
                        updateRegistration(1, viewModelErrorIcon1);


                        if (viewModelErrorIcon1 != null) {
                            // read viewModel.errorIcon.get()
                            viewModelErrorIconGet = viewModelErrorIcon1.get();
                        }
                        // read ViewDataBinding.safeUnbox(viewModel.errorIcon.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelErrorIconGet = ViewDataBinding.safeUnbox(viewModelErrorIconGet);
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.viewState
                            viewModelViewState = viewModel.getViewState();
                        }
                        updateRegistration(2, viewModelViewState);


                        // A null view state is passed to the switcher as is.
                        if (viewModelViewState != null) {
                            // read viewModel.viewState.get()
                            viewModelViewStateGet = viewModelViewState.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showShareSection
                            viewModelShowShareSection = viewModel.getShowShareSection();
                        }
                        updateRegistration(3, viewModelShowShareSection);


                        if (viewModelShowShareSection != null) {
                            // read viewModel.showShareSection.get()
                            viewModelShowShareSectionGet = viewModelShowShareSection.get();
                        }
                    // This branch only records bits 0x200 and 0x100 in the local copy.
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelShowShareSectionGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // A null model leaves the ObservableBoolean unread and the local false, so
                        // the share section becomes GONE.
                        viewModelShowSectionVisibility = viewModelShowShareSectionGet ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.errorButtonText
                            viewModelErrorButtonText1 = viewModel.getErrorButtonText();
                        }
                        updateRegistration(4, viewModelErrorButtonText1);


                        if (viewModelErrorButtonText1 != null) {
                            // read viewModel.errorButtonText.get()
                            viewModelErrorButtonTextGet = viewModelErrorButtonText1.get();
                        }
                        // read ViewDataBinding.safeUnbox(viewModel.errorButtonText.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelErrorButtonTextGet = ViewDataBinding.safeUnbox(viewModelErrorButtonTextGet);
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showHeader
                            viewModelShowHeader = viewModel.getShowHeader();
                        }
                        updateRegistration(5, viewModelShowHeader);


                        if (viewModelShowHeader != null) {
                            // read viewModel.showHeader.get()
                            viewModelShowHeaderGet = viewModelShowHeader.get();
                        }
                        // read ViewDataBinding.safeUnbox(viewModel.showHeader.get())
                        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowHeaderGet = ViewDataBinding.safeUnbox(viewModelShowHeaderGet);
                    if((dirtyFlags & 0xe0L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowHeaderGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // safeUnbox turns a null Boolean into false, so a missing showHeader value
                        // hides the header.
                        viewModelShowHeaderVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelShowHeaderGet ? View.VISIBLE : View.GONE;
                }
        }
        // The error view's setters run only under the bit of their own field, so a change to one
        // error attribute leaves the other two alone.
        if ((dirtyFlags & 0xd0L) != 0) {
            ErrorViewKt.setButtonTextRes(this.errorView, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorButtonTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ErrorViewKt.setImageRes(this.errorView, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorIconGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ErrorViewKt.setTitleRes(this.errorView, androidxDatabindingViewDataBindingSafeUnboxViewModelErrorTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            SwitcherBindings.setViewState(this.contentSwitcher, viewModelViewStateGet);
        }
        // Only the included header's root view is shown or hidden; its bindings still run below.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.frontpageHeader.getRoot().setVisibility(viewModelShowHeaderVisibility);
        }
        // 0xc0 is hit only by a new model or a full invalidate; field changes do not pass the
        // model down again.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.frontpageHeader.setViewModel(viewModel);
            this.stationInfo.setViewModel(viewModel);
            this.transaction.setViewModel(viewModel);
            // The payment include receives the same model, but through setPayment.
            this.payment.setPayment(viewModel);
            this.sponsorClub.setViewModel(viewModel);
            this.note.setViewModel(viewModel);
            this.coopCard.setViewModel(viewModel);
            this.shareReceipt.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.shareContainer.setVisibility(viewModelShowSectionVisibility);
        }
        // Children bind after they receive the model, so in the same frame they see the value set
        // just above.
        executeBindingsOn(frontpageHeader);
        executeBindingsOn(stationInfo);
        executeBindingsOn(transaction);
        executeBindingsOn(payment);
        executeBindingsOn(sponsorClub);
        executeBindingsOn(note);
        executeBindingsOn(shareReceipt);
        executeBindingsOn(coopCard);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed to all eight includes, so they follow the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.frontpageHeader.setLifecycleOwner(lifecycleOwner);
        this.stationInfo.setLifecycleOwner(lifecycleOwner);
        this.transaction.setLifecycleOwner(lifecycleOwner);
        this.payment.setLifecycleOwner(lifecycleOwner);
        this.sponsorClub.setLifecycleOwner(lifecycleOwner);
        this.note.setLifecycleOwner(lifecycleOwner);
        this.shareReceipt.setLifecycleOwner(lifecycleOwner);
        this.coopCard.setLifecycleOwner(lifecycleOwner);
    }
}
