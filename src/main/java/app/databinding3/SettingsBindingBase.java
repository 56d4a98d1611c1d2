/*
 * Base for a settings row binding that keeps the bound VelteTecCardItem, with the subclass
 * choosing its slot count.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.veltetec.VelteTecCardItem;

/**
 * A settings row bound to one VelteTecCardItem.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
    @Nullable
    public VelteTecCardItem mViewModel;

    /**
     * The slot count passes straight through, so only the subclass sizes the listener table.
     */
    protected SettingsBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable VelteTecCardItem viewModel);
}
