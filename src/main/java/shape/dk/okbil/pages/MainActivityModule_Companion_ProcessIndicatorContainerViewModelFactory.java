/*
 * Hands the find pager to the activity module's companion and returns the process indicator
 * container view model it makes; nothing is kept between calls.
 */
package shape.dk.okbil.pages;

import shape.dk.okbil.pages.find.FindViewModelPager;
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel;

/**
 * The module's provision of the pager's process indicator container.
 */
public final class MainActivityModule_Companion_ProcessIndicatorContainerViewModelFactory {
  /**
   * Only the static method is used, so no instance is ever made.
   */
  private MainActivityModule_Companion_ProcessIndicatorContainerViewModelFactory() {
  }

  public static ProcessIndicatorContainerViewModel processIndicatorContainerViewModel(
      FindViewModelPager findViewModelPager) {
    // The result is whatever the companion returns for this pager.
    return MainActivityModule.Companion.processIndicatorContainerViewModel(findViewModelPager);
  }
}
