/*
 * Abstract binding for a layout with one LinearLayout container and a view-model field of type
 * MitIdValidationStep, whose setter subclasses provide.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login3.MitIdValidationStep;

public abstract class ParkingLayoutBinding extends ViewDataBinding {

    public final LinearLayout container;
    public MitIdValidationStep viewModel;

    public abstract void setViewModel(MitIdValidationStep vm);

    public ParkingLayoutBinding(DataBindingComponent bindingComponent, View root, LinearLayout container) {
        // Passing 1 as the local field count gives the binding one observable registration slot.
        super((Object) bindingComponent, root, 1);
        this.container = container;
    }
}
