/*
 * Shows the receipt's coop bonus line. The line is bound from the view model's coopBonusText
 * observable, and the whole container is hidden when that text is null. It uses the single
 * observable slot reserved by SimpleTextBinding for coopBonusText, so a set() on that field
 * reaches onFieldChange and marks bit 0x1. Replacing the view model marks 0x2 and a full
 * invalidate marks 0x4, and executeBindings redoes both views for any of these bits.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.receipts2.ReceiptViewModel;

public final class CoopBonusBinding extends SimpleTextBinding {

      public final LinearLayout container;

      public long dirtyFlags = -1L;


    public CoopBonusBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots: the container at 0 and the title text at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CoopBonusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4, which replaces the -1 initial value before the first bind.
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
                // Resetting to the full bit alone is enough, because every check in
                // executeBindings uses the 0x7 mask.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            // Only variable id 5 is handled; the cast fails with ClassCastException for any other
            // type.
            setViewModel((ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ReceiptViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read coopBonusText again from the new model and register
            // it in place of the old one.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot this binding registers, always with the model's
                // coopBonusText.
                return onChangeViewModelCoopBonusText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCoopBonusText(ObservableField<String> ViewModelCoopBonusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Any set() on the text field, which notifies with fieldId 0, marks the text
                    // dirty and schedules a rebind.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock so that concurrent changes wait for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReceiptViewModel viewModel = mViewModel;
        ObservableField<String> viewModelCoopBonusText = null;
        String viewModelCoopBonusTextGet = null;
        int viewModelCoopBonusTextViewVISIBLEViewGONE = 0;
        
        // Every bit falls in 0x7, so one mask covers the model change, the text change and the
        // full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {

                if ((dirtyFlags & 0x7L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.coopBonusText
                            viewModelCoopBonusText = viewModel.getCoopBonusText();
                        }
                        // Passing null when the model is null unregisters the previous model's
                        // field.
                        updateRegistration(0, viewModelCoopBonusText);


                        if (viewModelCoopBonusText != null) {
                            // read viewModel.coopBonusText.get()
                            viewModelCoopBonusTextGet = viewModelCoopBonusText.get();
                        }

                    // Visibility depends on the text value being null, not on the field itself.
                    // For example, a model whose coopBonusText holds null gives GONE, and any
                    // non-null string gives VISIBLE.
                    boolean viewModelCoopBonusTextViewNULL = false;
                    // viewModel.coopBonusText != null
                    viewModelCoopBonusTextViewNULL = (viewModelCoopBonusTextGet) != (null);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(viewModelCoopBonusTextViewNULL) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                        viewModelCoopBonusTextViewVISIBLEViewGONE = viewModelCoopBonusTextViewNULL ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The container and the text are always updated together, so a hidden container also
            // has its text cleared.
            this.container.setVisibility(viewModelCoopBonusTextViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleView, viewModelCoopBonusTextGet);
        }
    }
}
