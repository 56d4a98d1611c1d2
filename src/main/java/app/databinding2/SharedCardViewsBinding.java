/*
 * A single abstract base for several layout bindings; each constructor accepts a different mix of
 * view types and stores them in the three final view fields, and two constructors also set
 * extraView. Java picks the constructor from the static types and order of the arguments. A
 * subclass therefore chooses its layout's shape, and with it the observable slot count passed to
 * ViewDataBinding, by the order in which it passes its views.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

// Base binding shared by several layouts that bind up to four views
public abstract class SharedCardViewsBinding extends ViewDataBinding {

    /**
     * Not final, and assigned only by the two six-argument constructors; every other constructor
     * leaves it null.
     */
    public Object extraView;
    /**
     * Each constructor assigns all three final fields, whatever order its parameters take.
     */
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    /**
     * Four observable slots; the third view may be any View.
     */
    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, TextView firstView, TextView secondView, View thirdView) {
        super((Object) parmBindingComponent, parmView, 4);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Same view types as the constructor above, but the generic View comes first, which is what
     * tells the two apart; no observable slots.
     */
    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, View thirdView, TextView firstView, TextView secondView) {
        super((Object) parmBindingComponent, parmView, 0);
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, ProgressBar thirdView, TextView firstView, TextView secondView) {
        super((Object) parmBindingComponent, parmView, 1);
        this.thirdView = thirdView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * The only constructor using eight slots, and one of the two that fill extraView, here with a
     * TextView.
     */
    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, TextView firstView, TextView secondView, TextView thirdView, TextView extraView) {
        super((Object) parmBindingComponent, parmView, 8);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.extraView = extraView;
    }

    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, TextView firstView, TextView secondView, ImageView thirdView) {
        super((Object) parmBindingComponent, parmView, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Differs from the previous constructor only in where the ImageView sits; both reserve no
     * slots.
     */
    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, TextView firstView, ImageView thirdView, TextView secondView) {
        super((Object) parmBindingComponent, parmView, 0);
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.secondView = secondView;
    }

    /**
     * Seven slots, with a shimmer layout as firstView and an image button as secondView.
     */
    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, ShimmerFrameLayout firstView, ImageView thirdView, ImageButton secondView) {
        super((Object) parmBindingComponent, parmView, 7);
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.secondView = secondView;
    }

    /**
     * Takes the root view first and the binding component last; it reserves three slots and lets
     * extraView be any View.
     */
    public SharedCardViewsBinding(View parmView, View extraView, ImageView thirdView, TextView firstView, TextView secondView, DataBindingComponent parmBindingComponent) {
        super((Object) parmBindingComponent, parmView, 3);
        this.firstView = firstView;
        this.secondView = secondView;
        this.extraView = extraView;
        this.thirdView = thirdView;
    }

    /**
     * Here secondView is a CardView, so secondView is not a TextView in every subclass; one slot.
     */
    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, CardView secondView, ImageView thirdView, TextView firstView) {
        super((Object) parmBindingComponent, parmView, 1);
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.firstView = firstView;
    }

    /**
     * Five slots; the middle argument is the generic third view.
     */
    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, TextView firstView, View thirdView, TextView secondView) {
        super((Object) parmBindingComponent, parmView, 5);
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.secondView = secondView;
    }

    /**
     * For a list layout: the RecyclerView, FrameLayout and ViewSwitcher become first, second and
     * third view, with two slots.
     */
    public SharedCardViewsBinding(DataBindingComponent parmBindingComponent, View parmView, RecyclerView firstView, FrameLayout secondView, ViewSwitcher thirdView) {
        super((Object) parmBindingComponent, parmView, 2);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }
}
