/*
 * Base for a clickable card bound to a PromptModel. It keeps the card view and the model, and
 * PromptCardBinding implements setViewModel to store the model and attach a click listener to the
 * card.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.wash.PromptModel;

public abstract class AbstractCardClickBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    public PromptModel mViewModel;

    public AbstractCardClickBinding(DataBindingComponent _bindingComponent, View _root
            , CardView cardView
    ) {
        super((Object) _bindingComponent, _root, 0);
        this.cardView = cardView;
    }

    public abstract void setViewModel(@Nullable PromptModel viewModel);
}
