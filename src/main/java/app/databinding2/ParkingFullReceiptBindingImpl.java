/*
 * Binds a parking receipt view model to the receipt screen's text views, images, note card and
 * coop discount row, and to nine included layouts (seven dividers, a restart-parking block and a
 * share-receipt block). Calling setViewModel or invalidateAll, or a change reported through
 * onFieldChange, sets bits in the shared mDirtyFlags word under the object lock and asks for a
 * rebind. executeBindings then snapshots and clears those bits, re-reads only the observables
 * whose bits are set, and re-registers each one under the same local id that onFieldChange
 * switches on. It derives visibilities from the values it read, writes them to the views and
 * finally runs the pending bindings of the included layouts.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.bindingadapters.ImageViewKt;

import app.databinding5.BaseBinding;

import app.databinding3.AbstractShareBinding;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel;
import shape.dk.okbil.pages.find.parking.popover.ParkingFullReceiptViewModel;

/**
 * Generated bindings implementation for [ParkingFullReceiptBinding].
 */
public final class ParkingFullReceiptBindingImpl extends ParkingFullReceiptBinding3 {

    /**
     * Holds 35 tag slots, numbered 0 through 34: the nine includes use tags 21 to 29 and the five
     * id-only views use tags 30 to 34.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(35);

    /**
     * Views that are found by resource id instead of by a binding tag, each paired with the tag
     * slot it fills.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Registers the includes hosted by the view at tag 1; the three arrays line up by
        // position, so the fifth entry pairs view_restart_parking with tag 25 and the eighth pairs
        // view_share_receipt with tag 28, while the other seven entries are divider layouts.
        sIncludes.setIncludes(1,
            new String[]{"divider", "divider", "divider", "divider", "view_restart_parking", "divider", "divider", "view_share_receipt", "divider"},
            new int[]{21, 22, 23, 24, 25, 26, 27, 28, 29},
            new int[]{dk.brarono.okbilistkit.R.layout.divider, dk.brarono.okbilistkit.R.layout.divider, dk.brarono.okbilistkit.R.layout.divider, dk.brarono.okbilistkit.R.layout.divider, dk.ok.android.obrono.R.layout.view_restart_parking, dk.brarono.okbilistkit.R.layout.divider, dk.brarono.okbilistkit.R.layout.divider, dk.ok.android.obrono.R.layout.view_share_receipt, dk.brarono.okbilistkit.R.layout.divider});
        // Fills tag slots 30 to 34, which come after the last include tag of 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ok.android.obrono.R.id.txtDate, 30);
        sViewsWithIds.put(dk.ok.android.obrono.R.id.txtTime, 31);
        sViewsWithIds.put(dk.ok.android.obrono.R.id.txtFee, 32);
        sViewsWithIds.put(dk.ok.android.obrono.R.id.txtTotalPrice, 33);
        sViewsWithIds.put(dk.ok.android.obrono.R.id.shareIcon, 34);
    }

    // Click listeners created lazily: mode 1 serves the note views, mode 0 the payment method image.
    public ParkingReceiptClickListener primaryClickHandler;
    public ParkingReceiptClickListener secondaryClickHandler;

    /**
     * Bit n for n from 0 to 24 is set by the onFieldChange handler for local id n (id 7 sets 0x80,
     * for example). 0x4000000 is set by setViewModel and 0x8000000 by invalidateAll. Every mask
     * tested in executeBindings contains both of these high bits, so either one makes the next
     * pass rewrite all views.
     */
    public long mDirtyFlags;

    /**
     * Receives the inflated views and included bindings and passes them to
     * ParkingFullReceiptBinding3. The fields read in this class, such as divider1, noteText and
     * restartParking, are not declared here and come from that superclass.
     */
    public ParkingFullReceiptBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout coopDiscountLayout,
            BaseBinding divider4, BaseBinding divider6, BaseBinding divider5, BaseBinding divider7,
            BaseBinding divider3, BaseBinding divider1, BaseBinding divider2, Group noteGroup,
            ImageView paymentMethodImage, ImageView editNoteIcon, CardView addNoteCard, TextView noteText,
            TextView noteTitle, AbstractShareBinding shareReceipt, TextView transactionIdLabel,
            TextView transactionIdText, TextView paymentMethodSubtitleText, TextView paymentMethodNameText,
            TextView dateText, TextView feeText, TextView priceLabel, TextView priceText, TextView coopBonusText,
            TextView timePassedText, TextView endTimeText, TextView totalText, ParkingFullReceiptBinding restartParking) {
        // The argument order must match the superclass constructor exactly, because several
        // parameters share a type (BaseBinding, TextView) and a swap would still compile.
        super(bindingComponent, root, coopDiscountLayout, divider4, divider6, divider5, divider7, divider3, divider1,
                divider2, noteGroup, paymentMethodImage, editNoteIcon, addNoteCard, noteText, noteTitle, shareReceipt,
                transactionIdLabel, transactionIdText, paymentMethodSubtitleText, paymentMethodNameText, dateText,
                feeText, priceLabel, priceText, coopBonusText, timePassedText, endTimeText, totalText, restartParking);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The read is locked because onFieldChange handlers and setViewModel write mDirtyFlags
        // under the same lock, possibly from another thread.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included bindings are asked in a fixed order, and the first one with pending work
        // ends the check with true.
        if (divider1.hasPendingBindings()) {
            return true;
        }
        if (divider2.hasPendingBindings()) {
            return true;
        }
        if (divider3.hasPendingBindings()) {
            return true;
        }
        if (divider4.hasPendingBindings()) {
            return true;
        }
        if (restartParking.hasPendingBindings()) {
            return true;
        }
        if (divider5.hasPendingBindings()) {
            return true;
        }
        if (divider6.hasPendingBindings()) {
            return true;
        }
        if (shareReceipt.hasPendingBindings()) {
            return true;
        }
        if (divider7.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding has no dirty bits and none of the nine included bindings
        // reports pending work.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns the flag word instead of OR-ing into it. Any bits set earlier are discarded,
            // but this loses nothing: 0x8000000 is part of every mask in executeBindings, so the
            // next pass re-reads every observable and rewrites every view anyway.
            mDirtyFlags = 0x8000000L;
        }
        // Each included binding is invalidated as well, so it performs its own full pass when
        // executeBindingsOn reaches it.
        divider1.invalidateAll();
        divider2.invalidateAll();
        divider3.invalidateAll();
        divider4.invalidateAll();
        restartParking.invalidateAll();
        divider5.invalidateAll();
        divider6.invalidateAll();
        shareReceipt.invalidateAll();
        divider7.invalidateAll();
        // Schedules executeBindings instead of running it inline, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Dispatches on the numeric variable id and returns whether this binding accepts that id.
        boolean variableSet = true;
        // Id 4 is accepted and reported as set after the value is cast to
        // ParkingAreaNameAndCodeViewModel. A value of another type fails that cast with a
        // ClassCastException.
        if (4 == variableId) {
            ParkingAreaNameAndCodeViewModel parkingAreaNameAndCodeViewModel = (ParkingAreaNameAndCodeViewModel) variable;
        }
        else if (5 == variableId) {
            // Id 5 is routed through setViewModel, so it gets the same dirty bit and rebind as a
            // direct call.
            setViewModel((ParkingFullReceiptViewModel) variable);
        }
        else {
            // Any other id returns false and leaves the binding unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(ParkingFullReceiptViewModel ViewModel) {
        // The field is written before the flag is set. A pass triggered by the flag therefore
        // reads the new model in executeBindings.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4000000 is in every executeBindings mask, so the next pass calls each getter
            // on the new model and re-registers each observable, replacing the registrations held
            // for the previous model.
            mDirtyFlags |= 0x4000000L;
        }
        // Notifies listeners on this binding under id 5, the same id setVariable maps to the view
        // model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed down to all nine included bindings so they observe under
        // the same owner as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        divider1.setLifecycleOwner(lifecycleOwner);
        divider2.setLifecycleOwner(lifecycleOwner);
        divider3.setLifecycleOwner(lifecycleOwner);
        divider4.setLifecycleOwner(lifecycleOwner);
        restartParking.setLifecycleOwner(lifecycleOwner);
        divider5.setLifecycleOwner(lifecycleOwner);
        divider6.setLifecycleOwner(lifecycleOwner);
        shareReceipt.setLifecycleOwner(lifecycleOwner);
        divider7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration. For example, the price
        // observable is registered as 7, so its changes arrive here as case 7 and set bit 0x80.
        // The ids routed to included bindings are 1, 3, 6, 9, 10, 14, 20, 23 and 24.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowingEdit((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeRestartParking((ParkingFullReceiptBinding) object, fieldId);
            case 2 :
                return onChangeViewModelCoopBonusText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeDivider1((BaseBinding) object, fieldId);
            case 4 :
                return onChangeViewModelHasWrittenNote((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelShowCoopMembershipDiscount((ObservableField<Boolean>) object, fieldId);
            case 6 :
                return onChangeDivider2((BaseBinding) object, fieldId);
            case 7 :
                return onChangeViewModelPrice((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelTimePassed((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeDivider3((BaseBinding) object, fieldId);
            case 10 :
                return onChangeDivider4((BaseBinding) object, fieldId);
            case 11 :
                return onChangeViewModelTransactionId((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelReceiptPaymentMethodSubtitle((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelDateString((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeShareReceipt((AbstractShareBinding) object, fieldId);
            case 15 :
                return onChangeViewModelEndTimeString((ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeViewModelFee((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelPaymentMethodName((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeViewModelReceiptPaymentMethodSideImage((ObservableField<Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelNote((ObservableField<String>) object, fieldId);
            case 20 :
                return onChangeDivider5((BaseBinding) object, fieldId);
            case 21 :
                return onChangeViewModelTotal((ObservableField<String>) object, fieldId);
            case 22 :
                return onChangeViewModelShowNoteSection((ObservableField<Boolean>) object, fieldId);
            case 23 :
                return onChangeDivider6((BaseBinding) object, fieldId);
            case 24 :
                return onChangeDivider7((BaseBinding) object, fieldId);
        }
        // An unknown local id returns false, which sets no bit and triggers no rebind.
        return false;
    }

    // Field id 0 means "all properties changed".
    private boolean onChangeViewModelIsShowingEdit(ObservableBoolean ViewModelIsShowingEdit, int fieldId) {
        // Only field id 0 marks the observable dirty. Any other field id returns false, so changes
        // that name a specific property are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bits set for included bindings (0x2 here) are outside the 0xc6fb9b5 mask in executeBindings.
     * A change that only affects an include therefore skips the view-model block and is handled by
     * executeBindingsOn at the end.
     */
    private boolean onChangeRestartParking(ParkingFullReceiptBinding RestartParking, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoopBonusText(ObservableField<String> ViewModelCoopBonusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the other include handlers; each divider has its own bit, and this one's is
     * 0x8.
     */
    private boolean onChangeDivider1(BaseBinding Divider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasWrittenNote(ObservableBoolean ViewModelHasWrittenNote, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCoopMembershipDiscount(ObservableField<Boolean> ViewModelShowCoopMembershipDiscount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDivider2(BaseBinding Divider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrice(ObservableField<String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimePassed(ObservableField<String> ViewModelTimePassed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDivider3(BaseBinding Divider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDivider4(BaseBinding Divider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTransactionId(ObservableField<String> ViewModelTransactionId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptPaymentMethodSubtitle(ObservableField<String> ViewModelReceiptPaymentMethodSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateString(ObservableField<String> ViewModelDateString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareReceipt(AbstractShareBinding ShareReceipt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndTimeString(ObservableField<String> ViewModelEndTimeString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFee(ObservableField<String> ViewModelFee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentMethodName(ObservableField<String> ViewModelPaymentMethodName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceiptPaymentMethodSideImage(ObservableField<Integer> ViewModelReceiptPaymentMethodSideImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNote(ObservableField<String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDivider5(BaseBinding Divider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotal(ObservableField<String> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNoteSection(ObservableField<Boolean> ViewModelShowNoteSection, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDivider6(BaseBinding Divider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDivider7(BaseBinding Divider, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being written sets a fresh bit for the next pass instead of being wiped out by
        // this one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once into a local, so every getter in this pass uses the same
        // model even if setViewModel runs at the same time.
        ParkingFullReceiptViewModel viewModel = this.viewModel;
        int addNoteCardVisibility;
        int noteTitleVisibility;
        int coopDiscountVisibility;
        int transactionIdVisibility;
        int paymentMethodSubtitleVisibility;
        String viewModelTransactionId;
        String viewModelCoopBonusText;
        String viewModelPrice;
        String viewModelTimePassed;
        String viewModelReceiptPaymentMethodSubtitle;
        String viewModelDateString;
        ParkingReceiptClickListener paymentMethodClickListener;
        int noteSectionVisibility;
        int paymentMethodNameVisibility;
        ParkingReceiptClickListener noteClickListener;
        String viewModelEndTimeString;
        String viewModelFee;
        String viewModelNote;
        int editNoteIconVisibility;
        int viewModelReceiptPaymentMethodSideImage;
        String viewModelTotal;
        String viewModelPaymentMethodName;
        int priceVisibility;
        // 0xc6fb9b5 is the union of the two high bits and the bits of the 16 view-model
        // observables. When only include bits are set, the else branch is taken and no view-model
        // getter is called.
        if ((dirtyFlags & 0xc6fb9b5L) != 0L) {
            // Selects this branch when the model was set, everything was invalidated, or the
            // isShowingEdit observable changed (bit 0x1).
            long dirtyIsShowingEdit = dirtyFlags & 0xc000001L;
            if (dirtyIsShowingEdit != 0L) {
                ObservableBoolean isShowingEdit;
                if (viewModel != null) {
                    isShowingEdit = viewModel.isShowingEdit();
                } else {
                    isShowingEdit = null;
                }
                // Re-registers local id 0 on each pass through this branch. A null observable
                // leaves id 0 with nothing registered.
                updateRegistration(0, isShowingEdit);
                boolean isShowingEditValue;
                if (isShowingEdit != null) {
                    isShowingEditValue = isShowingEdit.get();
                } else {
                    // A missing model or observable reads as false, which hides the edit-note
                    // icon.
                    isShowingEditValue = false;
                }
                if (dirtyIsShowingEdit != 0L) {
                    // One of two further bits is added to the local copy depending on the boolean
                    // just read. The same pattern follows each derived boolean below.
                    dirtyFlags |= isShowingEditValue ? 549755813888L : 274877906944L;
                }
                if (!isShowingEditValue) {
                    editNoteIconVisibility = View.GONE;
                } else {
                    editNoteIconVisibility = View.VISIBLE;
                }
            } else {
                // This default is only a placeholder. The icon's visibility is written under the
                // same 0xc000001 mask, so the default never reaches the view. Each default in the
                // else branches below is gated the same way.
                editNoteIconVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc000004L) != 0L) {
                ObservableField<String> coopBonusText;
                if (viewModel != null) {
                    coopBonusText = viewModel.getCoopBonusText();
                } else {
                    coopBonusText = null;
                }
                updateRegistration(2, coopBonusText);
                if (coopBonusText != null) {
                    viewModelCoopBonusText = coopBonusText.get();
                } else {
                    viewModelCoopBonusText = null;
                }
            } else {
                viewModelCoopBonusText = null;
            }
            long dirtyHasWrittenNote = dirtyFlags & 0xc000010L;
            if (dirtyHasWrittenNote != 0L) {
                ObservableBoolean hasWrittenNote;
                if (viewModel != null) {
                    hasWrittenNote = viewModel.getHasWrittenNote();
                } else {
                    hasWrittenNote = null;
                }
                updateRegistration(4, hasWrittenNote);
                boolean hasWrittenNoteValue;
                if (hasWrittenNote != null) {
                    hasWrittenNoteValue = hasWrittenNote.get();
                } else {
                    hasWrittenNoteValue = false;
                }
                if (dirtyHasWrittenNote != 0L) {
                    dirtyFlags |= hasWrittenNoteValue ? 9126805504L : 4563402752L;
                }
                // true gives a visible note title and an INVISIBLE add-note card, so the card
                // keeps its layout space. false gives a GONE title and a VISIBLE card.
                noteTitleVisibility = hasWrittenNoteValue ? View.VISIBLE : View.GONE;
                addNoteCardVisibility = hasWrittenNoteValue ? View.INVISIBLE : View.VISIBLE;
            } else {
                noteTitleVisibility = View.VISIBLE;
                addNoteCardVisibility = View.VISIBLE;
            }
            long dirtyShowCoopMembershipDiscount = dirtyFlags & 0xc000020L;
            if (dirtyShowCoopMembershipDiscount != 0L) {
                ObservableField<Boolean> showCoopMembershipDiscount;
                if (viewModel != null) {
                    showCoopMembershipDiscount = viewModel.getShowCoopMembershipDiscount();
                } else {
                    showCoopMembershipDiscount = null;
                }
                updateRegistration(5, showCoopMembershipDiscount);
                // safeUnbox turns a null Boolean into false, so the coop discount row is hidden
                // when the model, the observable or its value is missing.
                boolean showCoopMembershipDiscountValue = ViewDataBinding.safeUnbox(showCoopMembershipDiscount != null
                        ? showCoopMembershipDiscount.get() : null);
                if (dirtyShowCoopMembershipDiscount != 0L) {
                    dirtyFlags |= showCoopMembershipDiscountValue ? 137438953472L : 68719476736L;
                }
                if (!showCoopMembershipDiscountValue) {
                    coopDiscountVisibility = View.GONE;
                } else {
                    coopDiscountVisibility = View.VISIBLE;
                }
            } else {
                coopDiscountVisibility = View.VISIBLE;
            }
            long dirtyPrice = dirtyFlags & 0xc000080L;
            if (dirtyPrice != 0L) {
                ObservableField<String> price;
                if (viewModel != null) {
                    price = viewModel.getPrice();
                } else {
                    price = null;
                }
                updateRegistration(7, price);
                if (price != null) {
                    viewModelPrice = price.get();
                } else {
                    viewModelPrice = null;
                }
                // Only null hides the price. An empty string leaves the label and text VISIBLE,
                // with an empty price text.
                boolean hasPrice = viewModelPrice != null;
                if (dirtyPrice != 0L) {
                    dirtyFlags |= hasPrice ? 2147483648L : 1073741824L;
                }
                priceVisibility = hasPrice ? View.VISIBLE : View.GONE;
            } else {
                priceVisibility = View.VISIBLE;
                viewModelPrice = null;
            }
            if ((dirtyFlags & 0xc000100L) != 0L) {
                ObservableField<String> timePassed;
                if (viewModel != null) {
                    timePassed = viewModel.getTimePassed();
                } else {
                    timePassed = null;
                }
                updateRegistration(8, timePassed);
                if (timePassed != null) {
                    viewModelTimePassed = timePassed.get();
                } else {
                    viewModelTimePassed = null;
                }
            } else {
                viewModelTimePassed = null;
            }
            long dirtyTransactionId = dirtyFlags & 0xc000800L;
            if (dirtyTransactionId != 0L) {
                ObservableField<String> transactionId;
                if (viewModel != null) {
                    transactionId = viewModel.getTransactionId();
                } else {
                    transactionId = null;
                }
                updateRegistration(11, transactionId);
                if (transactionId != null) {
                    viewModelTransactionId = transactionId.get();
                } else {
                    viewModelTransactionId = null;
                }
                // Unlike price, an empty value also hides the transaction id. null and "" both
                // give length 0 and GONE, while "A1" gives length 2 and VISIBLE.
                boolean hasTransactionId = (viewModelTransactionId != null ? viewModelTransactionId.length() : 0) > 0;
                if (dirtyTransactionId != 0L) {
                    dirtyFlags |= hasTransactionId ? 8796093022208L : 4398046511104L;
                }
                if (!hasTransactionId) {
                    transactionIdVisibility = View.GONE;
                } else {
                    transactionIdVisibility = View.VISIBLE;
                }
            } else {
                viewModelTransactionId = null;
                transactionIdVisibility = View.VISIBLE;
            }
            long dirtyReceiptPaymentMethodSubtitle = dirtyFlags & 0xc001000L;
            if (dirtyReceiptPaymentMethodSubtitle != 0L) {
                ObservableField<String> receiptPaymentMethodSubtitle;
                if (viewModel != null) {
                    receiptPaymentMethodSubtitle = viewModel.getReceiptPaymentMethodSubtitle();
                } else {
                    receiptPaymentMethodSubtitle = null;
                }
                updateRegistration(12, receiptPaymentMethodSubtitle);
                if (receiptPaymentMethodSubtitle != null) {
                    viewModelReceiptPaymentMethodSubtitle = receiptPaymentMethodSubtitle.get();
                } else {
                    viewModelReceiptPaymentMethodSubtitle = null;
                }
                // The null-only test again: an empty subtitle stays visible.
                boolean hasSubtitle = viewModelReceiptPaymentMethodSubtitle != null;
                paymentMethodSubtitleVisibility = hasSubtitle ? View.VISIBLE : View.GONE;
                if (dirtyReceiptPaymentMethodSubtitle != 0L) {
                    dirtyFlags |= hasSubtitle ? 35184372088832L : 17592186044416L;
                }
            } else {
                viewModelReceiptPaymentMethodSubtitle = null;
                paymentMethodSubtitleVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc002000L) != 0L) {
                ObservableField<String> dateString;
                if (viewModel != null) {
                    dateString = viewModel.getDateString();
                } else {
                    dateString = null;
                }
                updateRegistration(13, dateString);
                if (dateString != null) {
                    viewModelDateString = dateString.get();
                } else {
                    viewModelDateString = null;
                }
            } else {
                viewModelDateString = null;
            }
            // Listeners are set up only when a model exists. With a null model both stay null, and
            // writing them below removes any click handling from the payment image and the note
            // views.
            if ((dirtyFlags & 0xc000000L) != 0L && viewModel != null) {
                // Each listener is created on first use and then reused. Later passes only repoint
                // its viewModel field, so the views keep the same listener objects across model
                // changes.
                noteClickListener = primaryClickHandler;
                if (noteClickListener == null) {
                    noteClickListener = new ParkingReceiptClickListener(1);
                    primaryClickHandler = noteClickListener;
                }
                noteClickListener.viewModel = viewModel;
                paymentMethodClickListener = secondaryClickHandler;
                if (paymentMethodClickListener == null) {
                    paymentMethodClickListener = new ParkingReceiptClickListener(0);
                    secondaryClickHandler = paymentMethodClickListener;
                }
                paymentMethodClickListener.viewModel = viewModel;
            } else {
                paymentMethodClickListener = null;
                noteClickListener = null;
            }
            if ((dirtyFlags & 0xc008000L) != 0L) {
                ObservableField<String> endTimeString;
                if (viewModel != null) {
                    endTimeString = viewModel.getEndTimeString();
                } else {
                    endTimeString = null;
                }
                updateRegistration(15, endTimeString);
                if (endTimeString != null) {
                    viewModelEndTimeString = endTimeString.get();
                } else {
                    viewModelEndTimeString = null;
                }
            } else {
                viewModelEndTimeString = null;
            }
            if ((dirtyFlags & 0xc010000L) != 0L) {
                ObservableField<String> fee;
                if (viewModel != null) {
                    fee = viewModel.getFee();
                } else {
                    fee = null;
                }
                updateRegistration(16, fee);
                if (fee != null) {
                    viewModelFee = fee.get();
                } else {
                    viewModelFee = null;
                }
            } else {
                viewModelFee = null;
            }
            long dirtyPaymentMethodName = dirtyFlags & 0xc020000L;
            if (dirtyPaymentMethodName != 0L) {
                ObservableField<String> paymentMethodName;
                if (viewModel != null) {
                    paymentMethodName = viewModel.getPaymentMethodName();
                } else {
                    paymentMethodName = null;
                }
                updateRegistration(17, paymentMethodName);
                if (paymentMethodName != null) {
                    viewModelPaymentMethodName = paymentMethodName.get();
                } else {
                    viewModelPaymentMethodName = null;
                }
                // A null name hides the name text; an empty name is shown.
                boolean hasPaymentMethodName = viewModelPaymentMethodName != null;
                paymentMethodNameVisibility = hasPaymentMethodName ? View.VISIBLE : View.GONE;
                if (dirtyPaymentMethodName != 0L) {
                    dirtyFlags |= hasPaymentMethodName ? 34359738368L : 17179869184L;
                }
            } else {
                viewModelPaymentMethodName = null;
                paymentMethodNameVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0xc040000L) != 0L) {
                ObservableField<Integer> receiptPaymentMethodSideImage;
                if (viewModel != null) {
                    receiptPaymentMethodSideImage = viewModel.getReceiptPaymentMethodSideImage();
                } else {
                    receiptPaymentMethodSideImage = null;
                }
                updateRegistration(18, receiptPaymentMethodSideImage);
                // safeUnbox turns a null Integer into 0, and that 0 is passed to
                // setImageResourceId.
                viewModelReceiptPaymentMethodSideImage = ViewDataBinding.safeUnbox(receiptPaymentMethodSideImage != null
                        ? receiptPaymentMethodSideImage.get() : null);
            } else {
                viewModelReceiptPaymentMethodSideImage = 0;
            }
            if ((dirtyFlags & 0xc080000L) != 0L) {
                ObservableField<String> note;
                if (viewModel != null) {
                    note = viewModel.getNote();
                } else {
                    note = null;
                }
                updateRegistration(19, note);
                if (note != null) {
                    viewModelNote = note.get();
                } else {
                    viewModelNote = null;
                }
            } else {
                viewModelNote = null;
            }
            if ((dirtyFlags & 0xc200000L) != 0L) {
                ObservableField<String> total;
                if (viewModel != null) {
                    total = viewModel.getTotal();
                } else {
                    total = null;
                }
                updateRegistration(21, total);
                if (total != null) {
                    viewModelTotal = total.get();
                } else {
                    viewModelTotal = null;
                }
            } else {
                viewModelTotal = null;
            }
            long dirtyShowNoteSection = dirtyFlags & 0xc400000L;
            if (dirtyShowNoteSection != 0L) {
                ObservableField<Boolean> showNoteSection;
                if (viewModel != null) {
                    showNoteSection = viewModel.getShowNoteSection();
                } else {
                    showNoteSection = null;
                }
                updateRegistration(22, showNoteSection);
                // A null value for the note-section flag unboxes to false, which hides the whole
                // note group.
                boolean showNoteSectionValue = ViewDataBinding.safeUnbox(showNoteSection != null ? showNoteSection.get() : null);
                if (dirtyShowNoteSection != 0L) {
                    dirtyFlags |= showNoteSectionValue ? 2199023255552L : 1099511627776L;
                }
                noteSectionVisibility = showNoteSectionValue ? View.VISIBLE : View.GONE;
            } else {
                noteSectionVisibility = View.VISIBLE;
            }
        } else {
            // None of the view-model bits are dirty here, only include bits. These defaults exist
            // so that every local is definitely assigned, and none of them is written, because
            // each write below requires a mask that is zero in this case.
            viewModelNote = null;
            viewModelTransactionId = null;
            coopDiscountVisibility = View.VISIBLE;
            noteSectionVisibility = View.VISIBLE;
            viewModelReceiptPaymentMethodSideImage = 0;
            editNoteIconVisibility = View.VISIBLE;
            noteTitleVisibility = View.VISIBLE;
            addNoteCardVisibility = View.VISIBLE;
            viewModelPaymentMethodName = null;
            viewModelReceiptPaymentMethodSubtitle = null;
            paymentMethodClickListener = null;
            transactionIdVisibility = View.VISIBLE;
            noteClickListener = null;
            paymentMethodSubtitleVisibility = View.VISIBLE;
            priceVisibility = View.VISIBLE;
            paymentMethodNameVisibility = View.VISIBLE;
            viewModelDateString = null;
            viewModelFee = null;
            viewModelPrice = null;
            viewModelCoopBonusText = null;
            viewModelTimePassed = null;
            viewModelEndTimeString = null;
            viewModelTotal = null;
        }
        // Each view write is gated by the same mask that computed its value, so only the views
        // tied to a changed observable are touched.
        if ((dirtyFlags & 0xc000020L) != 0L) {
            coopDiscountLayout.setVisibility(coopDiscountVisibility);
        }
        if ((dirtyFlags & 0xc400000L) != 0L) {
            noteGroup.setVisibility(noteSectionVisibility);
        }
        // The click listeners and the view model handed to the two includes change only when the
        // model is set or everything is invalidated. A null model clears them all.
        if ((dirtyFlags & 0xc000000L) != 0L) {
            paymentMethodImage.setOnClickListener(paymentMethodClickListener);
            editNoteIcon.setOnClickListener(noteClickListener);
            addNoteCard.setOnClickListener(noteClickListener);
            shareReceipt.setViewModel(viewModel);
            restartParking.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc040000L) != 0L) {
            // The resource id is 0 whenever the observable or its value is missing.
            ImageViewKt.setImageResourceId(paymentMethodImage, viewModelReceiptPaymentMethodSideImage);
        }
        if ((dirtyFlags & 0xc000001L) != 0L) {
            editNoteIcon.setVisibility(editNoteIconVisibility);
        }
        if ((dirtyFlags & 0xc000010L) != 0L) {
            // Both views depend on the single hasWrittenNote value, so they are updated together
            // under one mask.
            addNoteCard.setVisibility(addNoteCardVisibility);
            noteTitle.setVisibility(noteTitleVisibility);
        }
        if ((dirtyFlags & 0xc080000L) != 0L) {
            TextViewBindingAdapter.setText(noteText, viewModelNote);
        }
        if ((dirtyFlags & 0xc000800L) != 0L) {
            // The label and the text share one visibility value, so they appear and disappear
            // together.
            transactionIdLabel.setVisibility(transactionIdVisibility);
            TextViewBindingAdapter.setText(transactionIdText, viewModelTransactionId);
            transactionIdText.setVisibility(transactionIdVisibility);
        }
        if ((dirtyFlags & 0xc001000L) != 0L) {
            TextViewBindingAdapter.setText(paymentMethodSubtitleText, viewModelReceiptPaymentMethodSubtitle);
            paymentMethodSubtitleText.setVisibility(paymentMethodSubtitleVisibility);
        }
        if ((dirtyFlags & 0xc020000L) != 0L) {
            TextViewBindingAdapter.setText(paymentMethodNameText, viewModelPaymentMethodName);
            paymentMethodNameText.setVisibility(paymentMethodNameVisibility);
        }
        if ((dirtyFlags & 0xc002000L) != 0L) {
            TextViewBindingAdapter.setText(dateText, viewModelDateString);
        }
        if ((dirtyFlags & 0xc010000L) != 0L) {
            TextViewBindingAdapter.setText(feeText, viewModelFee);
        }
        // The price label and price text are hidden together when the price is null.
        if ((dirtyFlags & 0xc000080L) != 0L) {
            priceLabel.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(priceText, viewModelPrice);
            priceText.setVisibility(priceVisibility);
        }
        if ((dirtyFlags & 0xc000004L) != 0L) {
            TextViewBindingAdapter.setText(coopBonusText, viewModelCoopBonusText);
        }
        if ((dirtyFlags & 0xc000100L) != 0L) {
            TextViewBindingAdapter.setText(timePassedText, viewModelTimePassed);
        }
        if ((dirtyFlags & 0xc008000L) != 0L) {
            TextViewBindingAdapter.setText(endTimeText, viewModelEndTimeString);
        }
        if ((dirtyFlags & 0xc200000L) != 0L) {
            TextViewBindingAdapter.setText(totalText, viewModelTotal);
        }
        // The includes are run after the parent has written its views. restartParking and
        // shareReceipt therefore bind with the model they were given earlier in this same pass.
        ViewDataBinding.executeBindingsOn(divider1);
        ViewDataBinding.executeBindingsOn(divider2);
        ViewDataBinding.executeBindingsOn(divider3);
        ViewDataBinding.executeBindingsOn(divider4);
        ViewDataBinding.executeBindingsOn(restartParking);
        ViewDataBinding.executeBindingsOn(divider5);
        ViewDataBinding.executeBindingsOn(divider6);
        ViewDataBinding.executeBindingsOn(shareReceipt);
        ViewDataBinding.executeBindingsOn(divider7);
    }
}
