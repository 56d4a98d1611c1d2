package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A debug row bound to one charging location.
 */
public abstract class LocationBindingBase extends ViewDataBinding {
    /**
     * The bound EVChargingLocation.
     */
    @Nullable
    public Object location;

    protected LocationBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
