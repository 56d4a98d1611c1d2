package app.pages;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the info page layout: its toolbar, and the view model it shows.
 */
public abstract class InfoPageBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    /**
     * The view model last bound; null until one is set.
     */
    public InfoPageViewModel mViewModel;

    public InfoPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super((Object) bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(InfoPageViewModel viewModel);
}
