/*
 * Abstract data-binding base for a layout with one RecyclerView, created with a single observable
 * slot. Subclasses decide what setItems, which takes no argument, does to the list.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    public final RecyclerView list;
    public abstract void setItems();

    public RecyclerViewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final RecyclerView list) {
        super((Object) bindingComponent, root, 1);

        this.list = list;
    }
}
