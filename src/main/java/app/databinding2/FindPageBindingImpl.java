package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import dk.brarono.common.ui.layouts.ui.SmartViewPager;
import dk.brarono.evcharging.remote.filter_button.FilterButtonView;
import dk.brarono.okbilistkit.entities.find.MapFilter;
import dk.ok.android.obrono.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

import shape.dk.okbil.pages.find.FindViewModelPager;
import shape.dk.okbil.widgets.FilterWidgetView;
import shape.dk.okbil.widgets.ProcessIndicatorWidgetView;

/**
 * The find page's binding (view_page_find): the pager shows the view model's map and station list
 * pages at its selected page and swipes only while the view model allows it; the filter button
 * shows the EV filter's view model; the search, list/map toggle and EV onboarding buttons call the
 * view model's click handlers, the toggle showing the view model's image; the process indicators
 * show the view model's container; the filter row shows the view model's available filters and
 * tells the view model which one is pressed. Dirty bits: 0x1 selected page changed, 0x2 swipeable
 * changed, 0x4 toggle image changed, 0x8 available filters changed, 0x10 select-all changed,
 * 0x20 new view model, 0x40 full rebind.
 */
public final class FindPageBindingImpl extends FindPageBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager, 1);
    sViewsWithIds.put(R.id.filter_button, 2);
    sViewsWithIds.put(R.id.search_button, 3);
    sViewsWithIds.put(R.id.toggle_button, 4);
    sViewsWithIds.put(R.id.ev_onboarding_button, 5);
    sViewsWithIds.put(R.id.process_indicator, 6);
    sViewsWithIds.put(R.id.close_button, 7);
    sViewsWithIds.put(R.id.marker_icon, 8);
  }

  public long dirtyFlags = -1L;
  /** The filter row (binding_9), which has no id. */
  private final FilterWidgetView filterWidget;

  public FindPageBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private FindPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FilterButtonView) bindings[2], (SmartViewPager) bindings[1],
        (ImageButton) bindings[3], (ImageButton) bindings[4], (ImageButton) bindings[5],
        (ProcessIndicatorWidgetView) bindings[6], (ImageButton) bindings[7], (ImageView) bindings[8]);
    ((FrameLayout) bindings[0]).setTag(null);
    filterWidget = (FilterWidgetView) bindings[9];
    filterWidget.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (variableId == dk.ok.android.obrono.BR.viewModel) {
      setViewModel((FindViewModelPager) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(FindViewModelPager viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(dk.ok.android.obrono.BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 the selected page, 1 swipeable,
    // 2 the toggle image, 3 the available filters, 4 select-all.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FindViewModelPager viewModel = this.viewModel;
    ObservableField<Integer> pagerItem = null;
    ObservableField<Boolean> swipeable = null;
    ObservableInt toggleImage = null;
    ObservableField<List<MapFilter>> availableFilters = null;
    ObservableBoolean selectAllFilters = null;
    if (viewModel != null) {
      pagerItem = viewModel.getPagerItem();
      swipeable = viewModel.getSwipeable();
      toggleImage = viewModel.getToggleImage();
      availableFilters = viewModel.getAvailableFilters();
      selectAllFilters = viewModel.getSelectAllFilters();
    }
    if ((dirtyFlags & 0x61L) != 0) {
      updateRegistration(0, pagerItem);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      updateRegistration(1, swipeable);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      updateRegistration(2, toggleImage);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      updateRegistration(3, availableFilters);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      updateRegistration(4, selectAllFilters);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      if (viewModel != null) {
        BindingCollectionAdapters.setAdapter(viewPager,
            BindingCollectionAdapters.toItemBinding(viewModel.getItemView()), viewModel.getItems(), null, null);
        filterButton.setViewModel(viewModel.getBrameZaViewModel());
        processIndicator.setViewModel(viewModel.getProcessIndicatorContainerViewModel());
        FindViewModelPager handlers = viewModel;
        searchButton.setOnClickListener(handlers::onSearchClicked);
        toggleButton.setOnClickListener(handlers::onToggleClicked);
        evOnboardingButton.setOnClickListener(handlers::onEVOnboardingClicked);
        filterWidget.setOnFilterItemPressedInterface(handlers);
      } else {
        filterButton.setViewModel(null);
        processIndicator.setViewModel(null);
        searchButton.setOnClickListener(null);
        toggleButton.setOnClickListener(null);
        evOnboardingButton.setOnClickListener(null);
        filterWidget.setOnFilterItemPressedInterface(null);
      }
    }
    if ((dirtyFlags & 0x70L) != 0) {
      filterWidget.setSelectAllFilters(selectAllFilters != null && selectAllFilters.get());
    }
    if ((dirtyFlags & 0x68L) != 0) {
      filterWidget.setFilterWidgetContent(availableFilters != null ? availableFilters.get() : null);
    }
    if ((dirtyFlags & 0x61L) != 0 && pagerItem != null && pagerItem.get() != null) {
      viewPager.setCurrentItem(pagerItem.get());
    }
    if ((dirtyFlags & 0x62L) != 0) {
      viewPager.setSwipeable(swipeable != null && Boolean.TRUE.equals(swipeable.get()));
    }
    if ((dirtyFlags & 0x64L) != 0 && toggleImage != null) {
      toggleButton.setImageResource(toggleImage.get());
    }
  }
}
