/*
 * Abstract data-binding base for the list panel; it keeps its seven views as final fields assigned
 * once in the constructor and leaves setViewModel to a subclass.
 */
package app.navigation.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel;

/**
 * Binding for the list panel: title, subtitle, footer and empty texts, an icon, a content layout
 * and a RecyclerView, all driven by one JalvoRioMapViewModel.
 */
public abstract class ListPanelBinding extends ViewDataBinding {
  /**
   * Null until a subclass's setViewModel assigns it.
   */
  public JalvoRioMapViewModel mViewModel;

  public final TextView emptyText;

  public final ImageView iconImage;

  public final TextView footerText;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public final RecyclerView listView;

  public ListPanelBinding(DataBindingComponent _bindingComponent, View _root,
      TextView emptyText, ImageView iconImage, TextView footerText, LinearLayout contentLayout,
      TextView subtitleText, TextView titleText, RecyclerView listView) {
    // Seven is the number of observable slots reserved for a subclass's listeners, passed to
    // ViewDataBinding; it is not a count of the views.
    super((Object) _bindingComponent, _root, 7);
    this.emptyText = emptyText;
    this.iconImage = iconImage;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.listView = listView;
  }

  public abstract void setViewModel(JalvoRioMapViewModel viewModel);
}
