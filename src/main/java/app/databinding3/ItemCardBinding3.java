/*
 * Keeps a payment-method card in step with a PaymentMethodItemViewModel2 by tracking changes in a
 * bit mask. Each of the model's seven observables has its own dirty bit from 0x1 to 0x40, which
 * onFieldChange sets. setVariable sets 0x80 for a new model, and invalidateAll sets 0x100.
 * executeBindings takes and clears the mask under the lock, then re-reads and re-registers only
 * the observables whose guard matches. It then pushes the values it read to the views. Each guard
 * is one field bit ORed with 0x180, so a new model or a full invalidation refreshes everything.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ImageViewKt;
import app.databinding2.ComponentBinding;
import app.coroutines.PaymentMethodItemViewModel2;

/**
 * Binds a PaymentMethodItemViewModel2, held in the base binding's boundView, to the card's icon, texts, visibilities
 * and click listeners.
 */
public final class ItemCardBinding3 extends ComponentBinding {
    
    public final CardView cardView;
    public final ImageView boundView;
    public final TextView timeView;
    public final LinearLayout boxDetails;
    public final TextView titleView;
    public final ImageView btnGiftcardScan;
    public final ImageView expandIcon;
    public final TextView subtitleView;
    /**
     * Kept across passes: executeBindings creates it the first time it is needed and afterwards
     * only calls setViewModel on it, so the gift-card button keeps the same listener object when
     * the model changes.
     */
    public PaymentMethodClickListener mActionListenerAndroidViewViewOnClickListener;
    /**
     * Kept across passes the same way, for the whole card.
     */
    public PaymentMethodClickListener mCardListenerAndroidViewViewOnClickListener;

    public ItemCardBinding3(View root, DataBindingComponent bindingComponent) {

        // mapBindings is asked for 8 views, matching indices 0 to 7 read in the private
        // constructor, and no included layouts or extra view ids are passed.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null
            , null));
    }

    private ItemCardBinding3(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // 7 is the number of observable slots, one per updateRegistration id 0 to 6 in
        // executeBindings.
        super(bindingComponent, root, 7
        );
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag(null);
        this.boundView = (ImageView)bindings[1];
        this.boundView.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.boxDetails = (LinearLayout)bindings[3];
        this.boxDetails.setTag(null);
        this.subtitleView = (TextView)bindings[4];
        this.subtitleView.setTag(null);
        this.timeView = (TextView)bindings[5];
        this.timeView.setTag(null);
        this.expandIcon = (ImageView)bindings[6];
        this.expandIcon.setTag(null);
        this.btnGiftcardScan = (ImageView)bindings[7];
        this.btnGiftcardScan.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x100 and requests the first rebind, so every
        // view is filled once, even if no model has been set yet.
        invalidateAll();
    }

    

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while this pass
        // runs sets a fresh bit and schedules the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // setVariable is the only code shown here that writes the base boundView, and it stores this type.
        PaymentMethodItemViewModel2 viewModel = (PaymentMethodItemViewModel2) super.boundView;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLicensePlateGet = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelShowNumberViewVISIBLEViewGONE = 0;
        int viewModelIsGiftcardViewVISIBLEViewGONE = 0;
        int viewModelIconGetInt0 = 0;
        PaymentMethodClickListener viewModelOnCardClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelSubtitleGet = null;
        PaymentMethodClickListener viewModelOnActionClickAndroidViewViewOnClickListener = null;

        // 0x1ff covers all nine bits in use; when none is set no model is read, and the view
        // updates below are skipped as well.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // Example: a license-plate change calls onFieldChange(0, ..., 0), which sets 0x1;
                // 0x181 then matches only this block and the timeView update, so the other six
                // observables are not read.
                if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel.licensePlate
                    ObservableField<java.lang.String> viewModelLicensePlate = null;
                    if (viewModel != null) {
                        viewModelLicensePlate = viewModel.getLicensePlate();
                    }
                    // Binds slot 0 to the current observable, or to null when there is no model,
                    // so a replaced model's field no longer feeds changes into this binding.
                    updateRegistration(0, viewModelLicensePlate);


                    if (viewModelLicensePlate != null) {
                        // read viewModel.licensePlate.get()
                        viewModelLicensePlateGet = viewModelLicensePlate.get();
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    // read viewModel.isGiftcard
                    ObservableBoolean viewModelIsGiftcard = null;
                    if (viewModel != null) {
                        viewModelIsGiftcard = viewModel.isGiftcard();
                    }
                    updateRegistration(1, viewModelIsGiftcard);


                    // Starts false, so a null model or observable makes the gift-card button GONE.
                    boolean viewModelIsGiftcardGet = false;
                    if (viewModelIsGiftcard != null) {
                        // read viewModel.isGiftcard.get()
                        viewModelIsGiftcardGet = viewModelIsGiftcard.get();
                    }
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelIsGiftcardGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isGiftcard.get() ? View.VISIBLE : View.GONE
                    viewModelIsGiftcardViewVISIBLEViewGONE = viewModelIsGiftcardGet ? View.VISIBLE : View.GONE;
                }
                // When the model is null this block is skipped, both listener locals stay null,
                // and the setters below clear the click listeners on the card and the button.
                if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                    // the same listener type serves the action button (1) and the whole card (0)
                    viewModelOnActionClickAndroidViewViewOnClickListener = mActionListenerAndroidViewViewOnClickListener;
                    if (viewModelOnActionClickAndroidViewViewOnClickListener == null) {
                        viewModelOnActionClickAndroidViewViewOnClickListener = new PaymentMethodClickListener(1);
                        mActionListenerAndroidViewViewOnClickListener = viewModelOnActionClickAndroidViewViewOnClickListener;
                    }
                    viewModelOnActionClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                    viewModelOnCardClickAndroidViewViewOnClickListener = mCardListenerAndroidViewViewOnClickListener;
                    if (viewModelOnCardClickAndroidViewViewOnClickListener == null) {
                        viewModelOnCardClickAndroidViewViewOnClickListener = new PaymentMethodClickListener(0);
                        mCardListenerAndroidViewViewOnClickListener = viewModelOnCardClickAndroidViewViewOnClickListener;
                    }
                    viewModelOnCardClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    // read viewModel.icon
                    ObservableField<java.lang.Integer> viewModelIcon = null;
                    if (viewModel != null) {
                        viewModelIcon = viewModel.getIcon();
                    }
                    updateRegistration(2, viewModelIcon);


                    // read safeUnbox(viewModel.icon.get())
                    viewModelIconGetInt0 = ViewDataBinding.safeUnbox(viewModelIcon != null ? viewModelIcon.get() : null);
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel.title
                    ObservableField<java.lang.String> viewModelTitle = null;
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    // read viewModel.selected
                    ObservableBoolean viewModelSelected = null;
                    if (viewModel != null) {
                        viewModelSelected = viewModel.getSelected();
                    }
                    updateRegistration(4, viewModelSelected);


                    // Starts false, so without a model or observable the expand icon is GONE; the
                    // showNumber block treats boxDetails the same way.
                    boolean viewModelSelectedGet = false;
                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.selected.get() ? View.VISIBLE : View.GONE
                    viewModelSelectedViewVISIBLEViewGONE = viewModelSelectedGet ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel.subtitle
                    ObservableField<java.lang.String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateRegistration(5, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    // read viewModel.showNumber
                    ObservableBoolean viewModelShowNumber = null;
                    if (viewModel != null) {
                        viewModelShowNumber = viewModel.getShowNumber();
                    }
                    updateRegistration(6, viewModelShowNumber);


                    boolean viewModelShowNumberGet = false;
                    if (viewModelShowNumber != null) {
                        // read viewModel.showNumber.get()
                        viewModelShowNumberGet = viewModelShowNumber.get();
                    }
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelShowNumberGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.showNumber.get() ? View.VISIBLE : View.GONE
                    viewModelShowNumberViewVISIBLEViewGONE = viewModelShowNumberGet ? View.VISIBLE : View.GONE;
                }
        }
        // Views are written only after every read, and each write sits under the same guard as the
        // read that produced its value, so a default never overwrites a view whose read did not
        // run.
        if ((dirtyFlags & 0x180L) != 0) {

            this.cardView.setOnClickListener(viewModelOnCardClickAndroidViewViewOnClickListener);
            this.btnGiftcardScan.setOnClickListener(viewModelOnActionClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // this.boundView is this class's ImageView; the model sits in the base class field of
            // the same name, which is reached through super.
            ImageViewKt.setImageResourceId(this.boundView, viewModelIconGetInt0);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.boxDetails.setVisibility(viewModelShowNumberViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.timeView, viewModelLicensePlateGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.expandIcon.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.btnGiftcardScan.setVisibility(viewModelIsGiftcardViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x100 before any
     * pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x100 that invalidateAll leaves alone.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100 on its own matches every guard in
            // executeBindings.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 5 is accepted; any other id returns false and leaves the model and the
        // mask untouched. A non-null object of another type throws ClassCastException in the cast.
        if (5 == variableId) {
            super.boundView = (PaymentMethodItemViewModel2) variable;
            synchronized(this) {
                // 0x80 is part of every guard, so a new model refreshes all views and moves every
                // observable registration over to the new model's fields.
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        // Slot n maps to bit 1<<n; for example, slot 5 (subtitle) maps to 0x20. Slots outside 0 to
        // 6 are ignored.
        switch (localFieldId) {
            case 0 :
                flag = 0x1L;
                break;
            case 1 :
                flag = 0x2L;
                break;
            case 2 :
                flag = 0x4L;
                break;
            case 3 :
                flag = 0x8L;
                break;
            case 4 :
                flag = 0x10L;
                break;
            case 5 :
                flag = 0x20L;
                break;
            case 6 :
                flag = 0x40L;
                break;
            default:
                return false;
        }
        // Only fieldId 0 marks the slot dirty; a change reported with any other field id returns
        // false and leaves the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
                return true;
            }
        }
        return false;
    }
}
