/*
 * Binds a row of two included value pickers to a ParkingTimePicker: the hour column goes to the
 * first picker, the minute column to the second, and the enabled flag drives the row. In
 * mDirtyFlags, bit 0 marks a change of the enabled ObservableBoolean, bit 1 a new view model and
 * bit 2 invalidateAll. executeBindings takes the flags under the lock and updates the row's
 * enabled state. On bit 1 or 2 it also hands the columns to the children, and it always runs both
 * children's pending bindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.ok.android.obrono.R;

import app.bindingadapters.CardEnabler;

import app.parking.ui.ItemViewModel;
import app.parking.ui.ParkingTimePicker;

public final class ValuePickerPairBindingImpl extends ParkingViewModelBinding {

    /**
     * Four slots: the root at 0, the inner LinearLayout at 1 and the two included pickers at 2 and
     * 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final GenericViewModelBinding firstValuePicker;
    @NonNull
    public final GenericViewModelBinding secondValuePicker;

    static {
        // Both pickers use the view_value_picker layout, included inside the view at index 1.
        sIncludes.setIncludes(1, new String[]{"view_value_picker", "view_value_picker"}, new int[]{2, 3},
                new int[]{R.layout.view_value_picker, R.layout.view_value_picker});
    }

    public ValuePickerPairBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private ValuePickerPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the enabled observable, which is registered as slot
        // 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        LinearLayout valuePickerPairRoot = ((LinearLayout) bindings[1]);
        valuePickerPairRoot.setTag(null);
        this.firstValuePicker = (GenericViewModelBinding) bindings[2];
        // Each picker is marked as a contained binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.firstValuePicker);
        this.secondValuePicker = (GenericViewModelBinding) bindings[3];
        setContainedBinding(this.secondValuePicker);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ParkingTimePicker viewModel = this.viewModel;
        // 7 covers all three bits, and 6 covers only the view-model and invalidate bits. For
        // example, toggling enabled sets the flags to 1: 1 & 7 runs the enabled update, while 1 &
        // 6 is 0, so the pickers keep their models.
        long dirtyFlagsAndViewModel = 7L & dirtyFlags;
        boolean viewModelEnabledValue = false;
        ObservableBoolean viewModelEnabled = null;
        ItemViewModel viewModelFirstItem = null;
        ItemViewModel viewModelSecondItem;
        if (dirtyFlagsAndViewModel != 0L) {
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                viewModelFirstItem = viewModel.getHourColumn();
                viewModelSecondItem = viewModel.getMinuteColumn();
            } else {
                viewModelFirstItem = null;
                viewModelSecondItem = null;
            }
            // Enabled is re-read whenever any bit is set. With a null view model, slot 0 is given
            // null and the row gets false.
            if (viewModel != null) {
                viewModelEnabled = viewModel.getEnabled();
            }
            updateRegistration(0, viewModelEnabled);
            if (viewModelEnabled != null) {
                viewModelEnabledValue = viewModelEnabled.get();
            }
        } else {
            viewModelSecondItem = null;
        }
        if (dirtyFlagsAndViewModel != 0L) {
            CardEnabler.setEnabled(this.mboundView0, viewModelEnabledValue);
        }
        if ((dirtyFlags & 6L) != 0L) {
            this.firstValuePicker.setViewModel(viewModelFirstItem);
            this.secondValuePicker.setViewModel(viewModelSecondItem);
        }
        // Runs on every pass, so the children's own pending changes are applied even when this
        // binding's flags are clear.
        ViewDataBinding.executeBindingsOn(this.firstValuePicker);
        ViewDataBinding.executeBindingsOn(this.secondValuePicker);
    }

    @Override
    public final void setViewModel(@Nullable ParkingTimePicker viewModel) {
        // viewModel is an inherited field, read later by executeBindings.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with the same id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either picker counts, because each one keeps its own flags.
        if (this.firstValuePicker.hasPendingBindings()) {
            return true;
        }
        if (this.secondValuePicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 alone is enough, since masks 7 and 6 both include it; each child is invalidated
            // separately because each keeps its own flags.
            this.mDirtyFlags = 4L;
        }
        this.firstValuePicker.invalidateAll();
        this.secondValuePicker.invalidateAll();
        requestRebind();
    }

    // a fieldId of 0 means the whole observable changed
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the enabled flag, is registered. On field id 0 it sets bit 0 and returns
        // true to schedule a rebind.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean viewModelEnabled = (ObservableBoolean) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags = mDirtyFlags | 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same lifecycle owner as this binding.
        this.firstValuePicker.setLifecycleOwner(lifecycleOwner);
        this.secondValuePicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (5 == variableId) {
            // Id 5 is forwarded to setViewModel, so both paths set bit 1 in the same way.
            this.setViewModel((ParkingTimePicker) variable);
            return true;
        }
        return false;
    }
}
