/*
 * Abstract ViewDataBinding base with two constructors: one forwards a local field count unchanged,
 * the other takes a DataBindingComponent, registers zero local fields and keeps the given view in
 * boundView.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComponentBinding extends ViewDataBinding {

    @Nullable
    public Object boundView;

    public ComponentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public ComponentBinding(DataBindingComponent bindingComponent, View root, View boundView) {
        super((Object) bindingComponent, root, 0);
        this.boundView = boundView;
    }

}
