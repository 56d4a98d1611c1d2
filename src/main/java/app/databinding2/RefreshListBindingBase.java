package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A refreshable list. Two observable slots: the loading flag (0) and the items (1).
 */
public abstract class RefreshListBindingBase extends ViewDataBinding {
    @NonNull
    public final View recyclerView;
    /**
     * The bound list view model.
     */
    @Nullable
    public Object mViewModel;

    protected RefreshListBindingBase(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 2);
        this.recyclerView = recyclerView;
    }
}
