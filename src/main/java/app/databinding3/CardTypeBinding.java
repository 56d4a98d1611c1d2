/*
 * Binds a card type row from a presenter kept in the inherited third slot. The presenter's iconRes
 * field gives a string resource for the text, drawableRes gives the image, and the label value
 * goes to the DranoVanView. Two observable slots tie iconRes (0) and drawableRes (1) to
 * onFieldChange, which sets dirty bits that executeBindings reads to redo only the affected views.
 * The card's click handler and the text size are applied only on a full invalidate.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import app.controller.ControllerState;
import app.coroutines.PaymentMethodHelperViewModel;
import app.bindingadapters.ImageViewKt;
import app.databinding2.DispatchRunnable;
import app.databinding2.GenericBinding;

import dk.brarono.feature.common.station.popover.payment_method.add.card_type_picker.DranoVanView;

/**
 * Binds a card type row: image, text and a DranoVanView, driven by a
 * PaymentMethodHelperViewModel kept in third.
 */
public final class CardTypeBinding extends GenericBinding {

    // views
    public final CardView card;
    public final DranoVanView dranoVan;

    /**
     * Dirty bits: 0x1 iconRes changed, 0x2 drawableRes changed, 0x4 presenter replaced, 0x8 full
     * invalidate; -1 is replaced in the constructor.
     */
    public long dirtyFlags = -1L;

    public final DispatchRunnable clickListener;


    public CardTypeBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots: root card, image, text and the DranoVanView, with no includes and no id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CardTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image and text views go to the inherited first and second fields, which is why they
        // are cast back to their types wherever they are used.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2]);
        ((ImageView) first).setTag(null);
        this.card = (CardView) bindings[0];
        this.card.setTag(null);
        this.dranoVan = (DranoVanView) bindings[3];
        this.dranoVan.setTag(null);
        ((TextView) second).setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new DispatchRunnable(this, 11);
        // The full invalidate sets only 0x8. Every mask in executeBindings contains 0x8, so the
        // first pass fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This resets to the full-invalidate bit alone, dropping any partial bits, because a
            // full pass covers them.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted. The value is stored in third and must be a
        // PaymentMethodHelperViewModel, or the cast in executeBindings throws ClassCastException.
        if (5 == variableId) {
            this.third = (PaymentMethodHelperViewModel) variable;
            synchronized (this) {
                // Bit 0x4 is inside each of the three read masks, so a new presenter refreshes the
                // text, the image and the label.
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is whatever updateRegistration(0, ...) last registered in
                // executeBindings, which is the presenter's iconRes field.
                return onChangePresenterIconRes((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangePresenterDrawableRes((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenterIconRes(ObservableField<Integer> PresenterIconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // fieldId 0 is the id an ObservableField's set() notifies with; returning true
                // tells the framework to schedule a rebind.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterDrawableRes(ObservableField<Integer> PresenterDrawableRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 only reaches the 0xe mask, so a drawable change redraws the image and
                // leaves the text untouched.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock so that changes arriving during the
            // pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ControllerState PresenterLabelGetValue = null;
        ObservableField<Integer> presenterIconRes = null;
        Integer presenterIconResGet = null;
        ObservableField<Integer> presenterDrawableRes = null;
        Integer presenterDrawableResGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxPresenterIconResGet = 0;
        // A null third gives a null presenter; each read below then leaves its local at null or 0.
        PaymentMethodHelperViewModel presenter = (PaymentMethodHelperViewModel) third;
        String getRootContextGetStringAndroidxDatabindingViewDataBindingSafeUnboxPresenterIconResGet = null;
        int androidxDatabindingViewDataBindingSafeUnboxPresenterDrawableResGet = 0;
        View root = getRoot();

        // 0xf is the union of all four bits, so no values are read when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1: a full pass, a new presenter, or an iconRes change. For
            // example, a change of iconRes alone sets 0x1, so only this block and the text update
            // run.
            if ((dirtyFlags & 0xdL) != 0) {
                if (presenter != null) {
                    // read presenter.iconRes
                    presenterIconRes = presenter.getIconRes();
                }
                // Registering with a null field drops the earlier registration, so an old
                // presenter's field stops triggering rebinds.
                updateRegistration(0, presenterIconRes);


                if (presenterIconRes != null) {
                    // read presenter.iconRes.get()
                    presenterIconResGet = presenterIconRes.get();
                }
                // read ViewDataBinding.safeUnbox(presenter.iconRes.get())
                androidxDatabindingViewDataBindingSafeUnboxPresenterIconResGet = ViewDataBinding.safeUnbox(presenterIconResGet);

                // The integer from iconRes is resolved as a string resource through the root
                // view's context.
                if ((dirtyFlags & 0xdL) != 0) {
                    // read root.context.getString(ViewDataBinding.safeUnbox(presenter.iconRes.get()))
                    getRootContextGetStringAndroidxDatabindingViewDataBindingSafeUnboxPresenterIconResGet = root.getContext().getString(androidxDatabindingViewDataBindingSafeUnboxPresenterIconResGet);
                }
            }
            // 0xe is 0x8, 0x4 and 0x2, which covers drawableRes changes but not iconRes ones.
            if ((dirtyFlags & 0xeL) != 0) {
                if (presenter != null) {
                    // read presenter.drawableRes
                    presenterDrawableRes = presenter.getDrawableRes();
                }
                updateRegistration(1, presenterDrawableRes);


                if (presenterDrawableRes != null) {
                    // read presenter.drawableRes.get()
                    presenterDrawableResGet = presenterDrawableRes.get();
                }
                // read ViewDataBinding.safeUnbox(presenter.drawableRes.get())
                androidxDatabindingViewDataBindingSafeUnboxPresenterDrawableResGet = ViewDataBinding.safeUnbox(presenterDrawableResGet);
            }
            // 0xc covers only the full and presenter bits; the label is not registered for
            // changes, so a new label value shows only after one of those.
            if ((dirtyFlags & 0xcL) != 0) {

                if (presenter != null) {
                    // read presenter.label.getValue()
                    PresenterLabelGetValue = (ControllerState) presenter.getLabel().getValue();
                }
            }
        }
        // These settings depend on no model, so they are applied only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            df_2.a(this.card, clickListener);
            ((TextView) second).setTextSize(Float.parseFloat("16"));
        }
        // The unboxed value is 0 when drawableRes or its value is null.
        if ((dirtyFlags & 0xeL) != 0) {
            ImageViewKt.setImageResourceId((ImageView) first, androidxDatabindingViewDataBindingSafeUnboxPresenterDrawableResGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // PresenterLabelGetValue is null when the presenter is null, so the view receives
            // null.
            this.dranoVan.setViewModel(PresenterLabelGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The string resolved above is written only under the same 0xd mask that produced it.
            TextViewBindingAdapter.setText((TextView) second, getRootContextGetStringAndroidxDatabindingViewDataBindingSafeUnboxPresenterIconResGet);
        }
    }
}
