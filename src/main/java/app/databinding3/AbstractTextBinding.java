/*
 * Base for a single-title binding driven by an ActionHandler. It keeps the title view and the
 * handler, reserves two observable slots, and leaves setViewModel to a subclass.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jalvanor.ActionHandler;

public abstract class AbstractTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    public ActionHandler mViewModel;

    public AbstractTextBinding(DataBindingComponent _bindingComponent, View _root
            , TextView titleView
    ) {
        super((Object) _bindingComponent, _root, 2);
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable ActionHandler viewModel);
}
