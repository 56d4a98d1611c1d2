/*
 * Abstract base for a card binding with an icon, a Lottie animation and title and subtitle views,
 * fed by a WashProgressPresenter stored in mViewModel by the subclass's setViewModel.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.wash.WashProgressPresenter;

public abstract class ShareReceiptBinding extends ViewDataBinding {

  public final CardView card;

  public final LottieAnimationView animation;

  public final ImageView icon;

  public final TextView subtitleView;

  public final TextView titleView;

  public WashProgressPresenter mViewModel;

  public ShareReceiptBinding(DataBindingComponent bindingComponent, View root, ImageView icon,
      CardView card, LottieAnimationView animation, TextView titleView, TextView subtitleView) {
    // Eleven observable slots are reserved for the subclass's registrations; the constructor takes
    // the icon before the card, unlike the field order.
    super((Object) bindingComponent, root, 11
    );
    this.icon = icon;
    this.card = card;
    this.animation = animation;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(WashProgressPresenter viewModel);

}
