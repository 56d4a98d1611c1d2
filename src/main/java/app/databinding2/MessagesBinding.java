/*
 * Abstract binding for a messages screen; it keeps the message RecyclerView, an ErrorView and a
 * MessagesViewModel that subclasses set through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.brarono.common.ui.layouts.ui.ErrorView;

import shape.dk.okbil.pages.messages.MessagesViewModel;

public abstract class MessagesBinding extends ViewDataBinding {
    public MessagesBinding(final DataBindingComponent bindingComponent, final View root_, final RecyclerView messagesList, final ErrorView errorView) {
        // Three slots are reserved for observable fields that a subclass may register.
        super(bindingComponent, root_, 3);
        this.messagesList = messagesList;
        this.errorView = errorView;
    }
    public abstract void setViewModel (@Nullable MessagesViewModel viewModel);
    public MessagesViewModel mViewModel;
    @NonNull
    public final RecyclerView messagesList;
    @NonNull
    public final ErrorView errorView;
}
