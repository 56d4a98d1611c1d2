/*
 * Abstract binding for the find page layout. It keeps typed references to the page's buttons,
 * pager, process indicator and marker icon, which a subclass constructor passes in, and it
 * declares setViewModel for the FindViewModelPager the page shows.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.brarono.common.ui.layouts.ui.SmartViewPager;
import dk.brarono.evcharging.remote.filter_button.FilterButtonView;

import shape.dk.okbil.pages.find.FindViewModelPager;
import shape.dk.okbil.widgets.ProcessIndicatorWidgetView;

public abstract class FindPageBinding extends ViewDataBinding {
  public final FilterButtonView filterButton;
  public final SmartViewPager viewPager;
  /**
   * The click handlers that FindClickListener forwards to live on this type.
   */
  public FindViewModelPager viewModel;
  public final ImageButton searchButton;
  public final ImageButton toggleButton;
  public final ImageButton evOnboardingButton;
  public final ProcessIndicatorWidgetView processIndicator;
  public final ImageButton closeButton;
  public final ImageView markerIcon;

  public abstract void setViewModel(FindViewModelPager viewModel);

  public FindPageBinding(DataBindingComponent bindingComponent, View root, FilterButtonView filterButton, SmartViewPager viewPager, ImageButton searchButton, ImageButton toggleButton, ImageButton evOnboardingButton, ProcessIndicatorWidgetView processIndicator, ImageButton closeButton, ImageView markerIcon) {
    // Reserves 15 local field slots, the number of observables a concrete binding may register
    // through updateRegistration.
    super((Object) bindingComponent, root, 15);
    this.filterButton = filterButton;
    this.viewPager = viewPager;
    this.searchButton = searchButton;
    this.toggleButton = toggleButton;
    this.evOnboardingButton = evOnboardingButton;
    this.processIndicator = processIndicator;
    this.closeButton = closeButton;
    this.markerIcon = markerIcon;
  }
}
