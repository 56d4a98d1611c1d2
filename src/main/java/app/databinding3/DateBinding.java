/*
 * Shows a ReceiptViewModel's date string and hides its container when there is none. setViewModel
 * or setVariable stores the model and requests a rebind. executeBindings reads the model's
 * observable date, registers on it in slot 0 so later changes come back through onFieldChange, and
 * sets the text and visibility. Dirty bits in mDirtyFlags tie these together: 0x1 means the date
 * changed, 0x2 the model was replaced, and 0x4 a full invalidation.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.receipts2.ReceiptViewModel;

public final class DateBinding extends AbstractDateBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView dateView;
    public long mDirtyFlags = -1L;

    public DateBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1
        );
        // Two tagged views are found: the LinearLayout container at 0 and the date text at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.dateView = (TextView) bindings[1];
        this.dateView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set, yet every branch in executeBindings tests 0x7, so a full
            // invalidation redraws everything.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is refused by returning false, leaving the model unchanged.
        if (5 == variableId) {
            setViewModel((ReceiptViewModel) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReceiptViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDate((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDate(ObservableField ViewModelDate, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Bits are taken and cleared under the lock, so a change arriving during this pass
            // marks a new pending pass instead of being lost.
            mDirtyFlags = 0;
        }
        int viewModelDateInt = 0;
        String viewModelDateGet = null;
        ReceiptViewModel viewModel = this.viewModel;
        ObservableField viewModelDate = null;
        int viewModelDateIntViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.date
                viewModelDate = viewModel.getDate();
            }
            // This replaces whatever observable slot 0 watched before; with no model the date is
            // null and the old listener is dropped.
            updateRegistration(0, viewModelDate);


            if (viewModelDate != null) {
                // read viewModel.date.get()
                viewModelDateGet = (String) viewModelDate.get();
            }


            // read ((viewModelDateGet) != (null))
            viewModelDateInt = ((viewModelDateGet) != (null)) ? 1 : 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelDateInt != 0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read (viewModelDateInt) ? (View.VISIBLE) : (View.GONE)
            viewModelDateIntViewVISIBLEViewGONE = (viewModelDateInt != 0) ? (View.VISIBLE) : (View.GONE);
        }
        // Example: a non-null date gives VISIBLE and that text, while a null model or null date
        // gives GONE and clears the text.
        if ((dirtyFlags & 0x7L) != 0) {

            this.container.setVisibility(viewModelDateIntViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.dateView, viewModelDateGet);
        }
    }
}
