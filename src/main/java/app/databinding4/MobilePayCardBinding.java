/*
 * Binds a card view whose clicks ask a PaymentViewModel's message display to show a MobilePay
 * message at user-initiated priority. The card's click callback is attached only on the initial
 * bind. The view model is read at click time instead of being bound, so setting it marks a dirty
 * bit but changes no view.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config2.PaymentViewModel;
import app.util.dispatch.DispatchRunnable;

import nr.FavoriteListener;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.dialogs.DialogPriority;

public final class MobilePayCardBinding extends SimpleViewModelBinding implements FavoriteListener {
    public static final SparseIntArray VIEW_IDS =
            new SparseIntArray();

    static {
        // Maps the test image's id to slot 2 of the three-slot array that mapBindings fills.
        VIEW_IDS.put(R.id.test_image, 2);
    }

    // dirty flag bits: 0x1 view model, 0x2 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final CardView card;
    public final DispatchRunnable mCallback2;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MobilePayCardBinding(View root, DataBindingComponent bindingComponent) {
        // Three views: slot 0 is the root LinearLayout, slot 1 the card, slot 2 the test image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private MobilePayCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        final ImageView testImage = (ImageView) bindings[2];
        final LinearLayout mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.card = (CardView) bindings[1];
        this.card.setTag(null);
        setRootTag(root);
        // Callback built with this binding as its listener; it is attached to the card on the
        // initial bind.
        mCallback2 = new DispatchRunnable(this, 1, 1);
        // Narrows the all-ones starting flags to the initial-bind bit.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 sets the view model; any other id returns false.
        if (5 == variableId) {
            setViewModel((PaymentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the initial-bind bit does work; a view model change (0x1) clears the flags without
        // touching the card.
        if ((dirtyFlags & 0x2L) != 0) {
            df_2.a(card, mCallback2);
        }
    }

    @Override
    public final void onClick(int arg0) {
        PaymentViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.getMessageDisplay().displayMobilePayMessage(DialogPriority.userInitiated);
        }
    }
}
