/*
 * Base type for a binding that holds a DialogButton in mViewModel; subclasses implement
 * setViewModel to store the model and schedule a rebind.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dialogs.DialogButton;

public abstract class ItemBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public DialogButton mViewModel;

    public ItemBinding2(java.lang.Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(DialogButton viewModel);


}
