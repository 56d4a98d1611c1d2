/*
 * Abstract binding base that holds four views (icon, card, title, description) and a free-form tag
 * for subclasses. Six constructors take the four views in different orders and with more specific
 * types. Each constructor passes its own local field count to ViewDataBinding: 0 for the first
 * three, then 7, 3 and 6.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import dk.brarono.common.ui.layouts.widgets.AutoHeightCardView;

abstract public class SummaryItemBinding extends ViewDataBinding {
  /**
   * Typed as View so constructors can pass an image, animation, card or text view here; only
   * titleView is always a TextView.
   */
  public final View iconView;

  public final View cardView;

  public final TextView titleView;

  public final View descriptionView;

  public Object tag;


  public SummaryItemBinding(DataBindingComponent bindingComponent, View root,
      View iconView, View cardView, TextView titleView, TextView descriptionView) {
    super((Object) bindingComponent, root, 0);
    this.iconView = iconView;
    this.cardView = cardView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  public SummaryItemBinding(DataBindingComponent bindingComponent, View root,
      TextView titleView, TextView descriptionView, TextView iconView, TextView cardView) {
    super((Object) bindingComponent, root, 0);
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
    this.cardView = cardView;
  }

  public SummaryItemBinding(DataBindingComponent bindingComponent, View root,
      View iconView, TextView titleView, TextView descriptionView, AutoHeightCardView cardView) {
    super((Object) bindingComponent, root, 0);
    this.iconView = iconView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.cardView = cardView;
  }

  public SummaryItemBinding(DataBindingComponent bindingComponent, View root,
      LottieAnimationView iconView, CardView cardView, TextView titleView, TextView descriptionView) {
    // Seven local field slots, so a subclass built this way can register up to seven observables.
    super((Object) bindingComponent, root, 7);
    this.iconView = iconView;
    this.cardView = cardView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  public SummaryItemBinding(DataBindingComponent bindingComponent, View root,
      CardView iconView, ImageView descriptionView, ImageView cardView, TextView titleView) {
    // Here the card-typed view goes into iconView and an ImageView into descriptionView; the
    // fields keep their names whatever is passed.
    super((Object) bindingComponent, root, 3);
    this.iconView = iconView;
    this.descriptionView = descriptionView;
    this.cardView = cardView;
    this.titleView = titleView;
  }

  /**
   * Unlike the other constructors, this one takes the root first and the binding component last.
   */
  public SummaryItemBinding(View root, View iconView, ImageView cardView, TextView titleView,
      TextView descriptionView, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 6);
    this.titleView = titleView;
    this.iconView = iconView;
    this.descriptionView = descriptionView;
    this.cardView = cardView;
  }

}
