package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

/**
 * A charger marker bound to one EVMarkerItem. Also included as the available and unavailable
 * cluster items of the charging onboarding.
 */
public abstract class EVMarkerItemBinding2 extends ViewDataBinding {
    @Nullable
    public EVMarkerItem item;

    protected EVMarkerItemBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable EVMarkerItem viewModel);
}
