package app.databinding4;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.favoritelocations.FavoriteLocationDetailViewModel;

/**
 * The favourite location detail card: the name input and the address under it, bound to one
 * FavoriteLocationDetailViewModel. Five observable slots (0 to 4).
 */
public abstract class BottomConstraint extends ViewDataBinding {
    public final EditText nameInput;
    public final TextView addressText;
    @Nullable
    public FavoriteLocationDetailViewModel viewModel;

    protected BottomConstraint(View root, EditText nameInput, TextView addressText,
            DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 5);
        this.nameInput = nameInput;
        this.addressText = addressText;
    }

    public abstract void setItem(@Nullable FavoriteLocationDetailViewModel viewModel);
}
