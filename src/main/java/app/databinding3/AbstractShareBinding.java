/*
 * Base for the receipt share section. It holds the card, the ConstraintLayout and the
 * ReceiptShareSection, and ShareSectionBinding fills in setViewModel to store the model, toggle
 * the layout's visibility and wire the card's click.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptShareSection;

public abstract class AbstractShareBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout layout;
    public ReceiptShareSection mViewModel;

    /**
     * The view arguments come before the binding component here, unlike in the sibling bases.
     */
    public AbstractShareBinding(View _root
            , CardView cardView
            , ConstraintLayout layout
            , DataBindingComponent _bindingComponent
    ) {
        super((Object) _bindingComponent, _root, 1);
        this.cardView = cardView;
        this.layout = layout;
    }

    public abstract void setViewModel(@Nullable ReceiptShareSection viewModel);
}
