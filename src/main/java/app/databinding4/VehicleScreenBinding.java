/*
 * Hands an AddVehicleViewModel to a CreateVehicleScreenRoute view, the layout's only mapped view.
 * setViewModel stores the model and sets bit 1, and invalidateAll sets bit 2. When either bit is
 * set, executeBindings passes the current model to the route view, even when that model is null.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.addvehicle.AddVehicleViewModel;
import dk.brarono.profile.vehicles.screens.create.CreateVehicleScreenRoute;

public final class VehicleScreenBinding extends CreateVehicleBinding {
    public long dirtyFlags;
    public final CreateVehicleScreenRoute routeView;

    public VehicleScreenBinding(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, null, null));
        invalidateAll();
    }

    private VehicleScreenBinding(DataBindingComponent _bindingComponent, View view, Object[] objArr) {
        // Zero local fields: the model is not observed, so only setViewModel or a full invalidate
        // causes a rebind.
        super(_bindingComponent, view, 0);
        dirtyFlags = -1L;
        // The single mapped slot holds the route view, and its binding tag is cleared after
        // mapping.
        CreateVehicleScreenRoute createVehicleScreenRoute = (CreateVehicleScreenRoute) objArr[0];
        this.routeView = createVehicleScreenRoute;
        createVehicleScreenRoute.setTag(null);
        setRootTag(view);
    }

    @Override
    public final void executeBindings() {
        long jDirtyFlags;
        synchronized (this) {
            jDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        AddVehicleViewModel addVehicleViewModel = this.viewModel;
        if ((jDirtyFlags & 3) != 0) {
            this.routeView.setViewModel(addVehicleViewModel);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (5 != variableId) {
            return false;
        }
        // A value of any other type fails the cast; null clears the model.
        setViewModel((AddVehicleViewModel) value);
        return true;
    }

    @Override
    public final void setViewModel(@Nullable AddVehicleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object obj, int i) {
        // No observables are registered, so this never requests a rebind.
        return false;
    }
}
