/*
 * Abstract binding base that holds a nullable MapViewModel field and leaves setViewModel, and the
 * slot count passed through its constructor, to subclasses.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.MapViewModel;

/**
 * The route button on the Find map, bound to the MapViewModel.
 */
public abstract class JalvoRioButtonBinding extends ViewDataBinding {
    @Nullable
    public MapViewModel viewModel;

    protected JalvoRioButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // localFieldCount sizes the observable registration slots and is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable MapViewModel viewModel);
}
