/*
 * Base for a card binding over a ReceiptViewModel. It holds the container, image, card, title and
 * description views that the constructor receives, and leaves setViewModel to a subclass, which
 * stores the model in mViewModel and schedules the rebind.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

public abstract class AbstractCardBinding extends ViewDataBinding {
    public ReceiptViewModel mViewModel;

    public AbstractCardBinding(DataBindingComponent _bindingComponent, View _root
            , View container
            , ImageView imageView
            , CardView cardView
            , TextView titleView
            , TextView descriptionView
    ) {
        // The 4 tells the base class how many observable slots to reserve for updateRegistration
        // calls in the subclass.
        super((Object) _bindingComponent, _root, 4);
        this.container = container;
        this.imageView = imageView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    public abstract void setViewModel(@Nullable ReceiptViewModel viewModel);

    @NonNull
    public final View container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
}
