/*
 * Abstract binding for the roaming charging progress layout. It holds references to the header,
 * the container, the background, the card, the icon and the Lottie animation view, plus the
 * current view model. Concrete subclasses build the views, implement setViewModel and drive the
 * view updates. This class only stores the references it receives.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVRoamingChargingHeaderView;
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel;

public abstract class EvRoamingProgressBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final EVRoamingChargingHeaderView header;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LottieAnimationView animationView;

    public EVRoamingTeldeTraViewModel viewModel;

    public EvRoamingProgressBinding(DataBindingComponent bindingComponent, View root, EVRoamingChargingHeaderView header, LinearLayout container, View backgroundView, LottieAnimationView animationView, ImageView iconView, CardView cardView) {
        // Reserves 15 local observable slots in ViewDataBinding for subclasses to register
        // observables against.
        super((Object) bindingComponent, root, 15);
        this.header = header;
        this.container = container;
        this.backgroundView = backgroundView;
        this.animationView = animationView;
        this.iconView = iconView;
        this.cardView = cardView;
    }

    /**
     * Subclasses must store the view model and schedule a rebind so the views reflect it.
     */
    public abstract void setViewModel(EVRoamingTeldeTraViewModel viewModel);

}
