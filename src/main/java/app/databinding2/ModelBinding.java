/*
 * Abstract data-binding base that holds a nullable AbstractCardItem in mViewModel and requires
 * each concrete layout binding to implement setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.station.card.AbstractCardItem;

public abstract class ModelBinding extends ViewDataBinding {

    // Variables.

    @Nullable
    public AbstractCardItem mViewModel;

    // Constructor.

    public ModelBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        // Passes the component, the root view and the observable-slot count unchanged to
        // ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
    }

    // Abstract Methods.

    public abstract void setViewModel(@Nullable AbstractCardItem ViewModel);
}
