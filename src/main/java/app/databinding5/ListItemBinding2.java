/*
 * Base type for a binding that holds a MessageDialogViewModel in mViewModel; subclasses implement
 * setViewModel to store the model and refresh the views.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dialogs.MessageDialogViewModel;

public abstract class ListItemBinding2 extends ViewDataBinding {

    public MessageDialogViewModel mViewModel;

    public ListItemBinding2(java.lang.Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(MessageDialogViewModel viewModel);


}
