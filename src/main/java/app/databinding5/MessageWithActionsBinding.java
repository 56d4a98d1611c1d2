/*
 * Abstract binding holding a MessageDialogViewModel in model; subclasses implement bindModel to
 * accept a new one.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dialogs.MessageDialogViewModel;

public abstract class MessageWithActionsBinding extends ViewDataBinding {
    public MessageDialogViewModel model;

    public abstract void bindModel(MessageDialogViewModel messageDialogViewModel);

    public MessageWithActionsBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
