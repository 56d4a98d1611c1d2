/*
 * Abstract base for the binding of a wash-started popover. It holds two motion layouts, two nested
 * bindings for the left and right panels, and the container, icon, card, animation, title and
 * subtitle views, all passed in by a subclass. Subclasses store the popover view model through
 * setViewModel.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding5.BaseBinding;
import app.wash.WashStartedPopoverViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SummaryBaseBinding extends ViewDataBinding {
    public final MotionLayout topLayout;
    public final MotionLayout bottomLayout;
    /**
     * The two panels are bindings of their own, not plain views, so each keeps its own binding
     * state.
     */
    public final BaseBinding leftPanel;
    public final BaseBinding rightPanel;
    public final LinearLayout container;
    public final ImageView icon;
    public final CardView card;
    public final LottieAnimationView animation;
    public final TextView title;
    public final TextView subtitle;
    public WashStartedPopoverViewModel mViewModel;

    public SummaryBaseBinding(DataBindingComponent _bindingComponent, View _root,
        MotionLayout topLayout,MotionLayout bottomLayout, BaseBinding leftPanel,
              BaseBinding rightPanel, LinearLayout container, ImageView icon,
             CardView card, LottieAnimationView animation, TextView title, TextView subtitle) {
        // Reserves sixteen observable slots on which subclasses register fields.
        super((Object) _bindingComponent, _root, 16);
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.container = container;
        this.icon = icon;
        this.card = card;
        this.animation = animation;
        this.title = title;
        this.subtitle = subtitle;
    }
    public abstract void setViewModel(WashStartedPopoverViewModel viewModel);
}
