/*
 * Abstract base that holds a NestedScrollView, reserves nine observable slots for subclass
 * registrations and leaves refreshBindings to subclasses.
 */
package app.databinding4;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollViewBinding extends ViewDataBinding {

    public final NestedScrollView scrollView;

    public ScrollViewBinding(DataBindingComponent bindingComponent, View root, NestedScrollView scrollView) {

        super((Object) bindingComponent,root, 9);

        this.scrollView = scrollView;

    }

    public abstract void refreshBindings();

}
