/*
 * Base for a list screen bound to a VehicleSelectionCardItem. It holds an error view, a
 * RecyclerView, a loading view and the model, and a subclass implements setViewModel.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.addvehicle.VehicleSelectionCardItem;

import dk.brarono.common.ui.layouts.ui.ErrorView;

public abstract class AbstractListBinding extends ViewDataBinding {
    @NonNull
    public final ErrorView errorView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View loadingView;
    public VehicleSelectionCardItem viewModel;

    public AbstractListBinding(DataBindingComponent _bindingComponent, View _root
            , ErrorView errorView
            , RecyclerView recyclerView
            , View loadingView
    ) {
        // Two observable slots are reserved, so a subclass may watch two observable fields of the
        // model at once.
        super((Object) _bindingComponent, _root, 2);
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
    }

    public abstract void setViewModel(@Nullable VehicleSelectionCardItem viewModel);
}
