/*
 * Abstract binding for a permission layout driven by a PermissionViewModelInterface, which is set
 * through setViewModel and held in mPermissionViewModel; construction only forwards to
 * ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.permissions.PermissionViewModelInterface;

public abstract class PermissionBinding extends ViewDataBinding {
    public PermissionBinding(final Object bindingComponent, final View root_, final int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
    public abstract void setViewModel (@Nullable PermissionViewModelInterface permissionViewModel);
    public PermissionViewModelInterface mPermissionViewModel;
}
