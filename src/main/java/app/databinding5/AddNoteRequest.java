/*
 * Base for the message dialog binding; it keeps the bound MessageDialogViewModel and leaves
 * setting it to the subclass.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialogs.MessageDialogViewModel;

/**
 * The message dialog, bound to one MessageDialogViewModel.
 */
public abstract class AddNoteRequest extends ViewDataBinding {
    @Nullable
    public MessageDialogViewModel mViewModel;

    /**
     * The slot count goes straight to ViewDataBinding, so this base fixes no number of observable
     * slots.
     */
    protected AddNoteRequest(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable MessageDialogViewModel viewModel);
}
