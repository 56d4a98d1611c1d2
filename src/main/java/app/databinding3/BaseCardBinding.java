/*
 * Holds the views shared by a card-style binding (a card, three text views and a Lottie animation
 * view) plus the view model that subclasses read when they bind and that setViewModel replaces.
 * Subclasses pass the views in from their mapped layout.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fuel.PumpProgressViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseCardBinding extends ViewDataBinding {

  public PumpProgressViewModel viewModel;
  public final CardView cardView;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView amountView;
  public final LottieAnimationView animationView;

  public BaseCardBinding(final DataBindingComponent bindingComponent, final View root,
                         final CardView cardView, final TextView titleView,
                         final TextView subtitleView, final TextView amountView,
                         final LottieAnimationView animationView) {
    // Nine local observable slots; PumpProgressBinding registers field ids 0 to 8, which fit them.
    super((Object) bindingComponent, root, 9);
    this.cardView = cardView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.animationView = animationView;
  }

  public abstract void setViewModel(PumpProgressViewModel viewModel);
}
