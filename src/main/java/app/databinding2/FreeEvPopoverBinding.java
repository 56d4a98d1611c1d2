/*
 * Abstract binding for a popover with a title, a subtitle, a divider and two Lottie animation
 * views, holding a FreeEVPopoverViewModel that a subclass receives through setViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import shape.dk.okbil.pages.find.free_ev_charging.FreeEVPopoverViewModel;

public abstract class FreeEvPopoverBinding extends ViewDataBinding {
    public FreeEVPopoverViewModel mViewModel;
    public final TextView freeEvPopoverSubTitle;
    public final View freeEvPopoverDivider;
    public final LottieAnimationView freeEvPopoverAnimation;
    public final LottieAnimationView freeEvPopoverAnimationBottom;
    public final TextView freeEvPopoverTitle;

    public FreeEvPopoverBinding(DataBindingComponent bindingComponent, View root
        , TextView freeEvPopoverSubTitle
        , View freeEvPopoverDivider
        , LottieAnimationView freeEvPopoverAnimation
        , LottieAnimationView freeEvPopoverAnimationBottom
        , TextView freeEvPopoverTitle
    ) {
        // The 14 is the local observable field count the superclass sizes its tracking for.
        super((Object) bindingComponent, root, 14);
        this.freeEvPopoverSubTitle = freeEvPopoverSubTitle;
        this.freeEvPopoverDivider = freeEvPopoverDivider;
        this.freeEvPopoverAnimation = freeEvPopoverAnimation;
        this.freeEvPopoverAnimationBottom = freeEvPopoverAnimationBottom;
        this.freeEvPopoverTitle = freeEvPopoverTitle;
    }
    public abstract void setViewModel(FreeEVPopoverViewModel ViewModel);
}
