/*
 * Abstract base binding for the EV charging popover layout. It keeps nine view references, among
 * them a header view, two Lottie animation views and a card view, and leaves binding an
 * EVTeldeTraViewModel to subclasses through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraViewModel;
import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVChargingHeaderView;

public abstract class EVTeldeTraBinding extends ViewDataBinding {

    public final EVChargingHeaderView header;
    public final LinearLayout contentLayout;
    public final View divider;
    public final LinearLayout footerLayout;
    public final LinearLayout actionLayout;
    public final LottieAnimationView firstAnimation;
    public final LottieAnimationView secondAnimation;
    public final ImageView iconView;
    public final CardView cardView;

    // variables
    public EVTeldeTraViewModel viewModel;
    
    /**
     * Each argument is kept as given in its matching final field.
     */
    public EVTeldeTraBinding(
        DataBindingComponent bindingComponent, View root,
        EVChargingHeaderView header, LinearLayout contentLayout, View divider, LinearLayout footerLayout, LinearLayout actionLayout, LottieAnimationView firstAnimation, LottieAnimationView secondAnimation, ImageView iconView, CardView cardView


    ) {
        // 20 is ViewDataBinding's count of observable slots that a subclass can register through
        // updateRegistration.
        super((Object) bindingComponent, root, 20
        );
        this.header = header;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.firstAnimation = firstAnimation;
        this.secondAnimation = secondAnimation;
        this.iconView = iconView;
        this.cardView = cardView;
    }
    
    /**
     * Implementations decide how the model is kept and when the views are rebound.
     */
    public abstract void setViewModel(EVTeldeTraViewModel viewModel);
}
