/*
 * Abstract binding for an EV marker item layout that exposes an icon view and two text views;
 * EvMarkerItemCardBindingImpl implements setItem to store the item and schedule a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public abstract class EvMarkerItemBinding4 extends ViewDataBinding {
  public final ImageView iconView;
  public EVMarkerItem item;
  public final TextView titleView;
  public final TextView subtitleView;

  public abstract void setItem(EVMarkerItem item);

  public EvMarkerItemBinding4(DataBindingComponent bindingComponent, View root, TextView titleView, ImageView iconView, TextView subtitleView) {
    // No observable fields are tracked, so the local field count is 0.
    super((Object) bindingComponent, root, 0);
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
