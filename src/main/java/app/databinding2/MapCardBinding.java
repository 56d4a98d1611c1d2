/*
 * Abstract binding for a map card layout; it holds the MaterialCardView given at construction and
 * a MapViewModel field that subclasses fill through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import shape.dk.okbil.pages.find.MapViewModel;

public abstract class MapCardBinding extends ViewDataBinding {
    public MapCardBinding(final DataBindingComponent bindingComponent, final View root_, final MaterialCardView cardView) {
        // Reserves one slot for an observable field that a subclass may register.
        super(bindingComponent, root_, 1);
        this.cardView = cardView;
    }
    public abstract void setViewModel (@Nullable MapViewModel mapViewModel);
    public MapViewModel mMapViewModel;
    @NonNull
    public final MaterialCardView cardView;
}
