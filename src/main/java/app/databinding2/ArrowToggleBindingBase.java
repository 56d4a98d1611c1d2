package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * A row with a toggle arrow, bound to one ItemViewModel: the value picker column that
 * ValuePickerPairBindingImpl includes twice (hours and minutes) as a GenericViewModelBinding.
 */
public abstract class ArrowToggleBindingBase extends GenericViewModelBinding {

    protected ArrowToggleBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
