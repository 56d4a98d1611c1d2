package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A card row: the card's image, its number and its credit label, over a divider. Three
 * observable slots: credit label (0), formatted card number (1) and title (2).
 */
public abstract class PersonalCardBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final View cardImage;
    @NonNull
    public final View cardNumberText;
    @NonNull
    public final View creditLabelText;

    protected PersonalCardBinding(View root, View divider, ImageView cardImage, TextView cardNumberText,
            TextView creditLabelText, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 3);
        this.divider = divider;
        this.cardImage = cardImage;
        this.cardNumberText = cardNumberText;
        this.creditLabelText = creditLabelText;
    }
}
