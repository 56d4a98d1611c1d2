package app.pages;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the details page layout: its toolbar, and the view model it shows.
 */
public abstract class DetailsPageBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    /**
     * The view model last bound; null until one is set.
     */
    public DetailsPageViewModel mViewModel;

    public DetailsPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super((Object) bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(DetailsPageViewModel viewModel);
}
