/*
 * Abstract data-binding base that keeps one target view, and in one case a second view in tag. The
 * constructors differ only in the static type of the target and in the observable-slot count they
 * pass to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingBase extends ViewDataBinding {

    public final View target;
    /**
     * Set only by the card-and-text constructor, which stores the TextView here; the other
     * constructors leave it null.
     */
    public Object tag;

    public ViewBindingBase(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final View target) {
        super((Object) bindingComponent, root, 2);
        this.target = target;
    }

    public ViewBindingBase(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final View target, final boolean tagBinding) {
        super((Object) bindingComponent, root, 1);
        this.target = target;
    }

    /**
     * Overloads are chosen by static type. An ImageView target picks this three-slot constructor
     * over the two-slot plain-View one. A TextView with a boolean picks the zero-slot overload
     * below rather than the one-slot View version.
     */
    public ViewBindingBase(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final ImageView target) {
        super((Object) bindingComponent, root, 3);
        this.target = target;
    }

    public ViewBindingBase(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final TextView target, final boolean tagBinding) {
        super((Object) bindingComponent, root, 0);
        this.target = target;
    }

    public ViewBindingBase(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final CardView target) {
        super((Object) bindingComponent, root, 9);
        this.target = target;
    }

    public ViewBindingBase(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final TextView target) {
        super((Object) bindingComponent, root, 6);
        this.target = target;
    }

    public ViewBindingBase(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final CardView cardView, final TextView target) {
        super((Object) bindingComponent, root, 1);
        this.target = cardView;
        this.tag = target;
    }
}
