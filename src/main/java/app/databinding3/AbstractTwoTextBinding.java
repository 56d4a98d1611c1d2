/*
 * Base for a title-and-subtitle binding over a ReceiptViewModel. It stores the two text views and
 * the model and leaves setViewModel abstract.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

public abstract class AbstractTwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    public ReceiptViewModel mViewModel;

    public AbstractTwoTextBinding(DataBindingComponent _bindingComponent, View _root
            , TextView titleView
            , TextView subtitleView
    ) {
        // Nine observable slots are reserved, letting a subclass watch up to nine observable
        // fields of the model through updateRegistration.
        super((Object) _bindingComponent, _root, 9);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setViewModel(@Nullable ReceiptViewModel viewModel);
}
