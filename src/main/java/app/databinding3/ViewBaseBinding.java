/*
 * Abstract base for a layout binding that exposes one container view and observes no fields.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBaseBinding extends ViewDataBinding {
    public final View container;

    public ViewBaseBinding(DataBindingComponent _bindingComponent, View _root, View container) {
        super((Object) _bindingComponent, _root, 0);
        this.container = container;
    }
}
