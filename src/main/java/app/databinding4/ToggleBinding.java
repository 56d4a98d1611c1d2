/*
 * Abstract binding holding a SwitchCompat and a DemoState model, with two observable local fields.
 * CardSwitchBinding in this package extends it and drives both from the model's observable flags.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.activity.DemoState;

public abstract class ToggleBinding extends ViewDataBinding {
    public DemoState model;
    public final SwitchCompat switchView;

    public ToggleBinding(DataBindingComponent _bindingComponent, View _root, SwitchCompat switchView) {
        super((Object) _bindingComponent, _root, 2);
        this.switchView = switchView;
    }

    public abstract void setModel(@Nullable DemoState model);
}
