package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.parking.ui.ItemViewModel;

/**
 * A row with a toggle arrow, bound to one ItemViewModel.
 */
public abstract class ArrowToggleBindingBase extends ViewDataBinding {
    @Nullable
    public ItemViewModel viewModel;

    protected ArrowToggleBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable ItemViewModel viewModel);
}
