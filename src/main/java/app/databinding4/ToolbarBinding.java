/*
 * Abstract binding holding a Toolbar and a PaymentViewModel variable. Subclasses implement
 * setViewModel and may register up to six observable local fields, the count passed to the parent
 * class.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.config2.PaymentViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public PaymentViewModel viewModel;

    public ToolbarBinding(DataBindingComponent _bindingComponent, View _root, Toolbar toolbar) {
        super((Object) _bindingComponent, _root, 6);
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);
}
