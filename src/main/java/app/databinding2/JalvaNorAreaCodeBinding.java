/*
 * Abstract data-binding base for the area-code layout. It holds the view-model field that
 * subclasses fill in setViewModel and forwards the observable-slot count to ViewDataBinding
 * unchanged.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.parking.popover.JalvaNorAreaCodeViewModel;

public abstract class JalvaNorAreaCodeBinding extends ViewDataBinding {

    public JalvaNorAreaCodeViewModel viewModel;
    public abstract void setViewModel(@Nullable final JalvaNorAreaCodeViewModel viewModel);

    public JalvaNorAreaCodeBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
