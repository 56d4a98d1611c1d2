package shape.dk.okbil.pages;

import shape.dk.okbil.pages.find.FindViewModelPager;

/**
 * The module's provision of the main view model's pager.
 */
public final class MainActivityModule_Companion_FindViewModelPagerFactory {
  private MainActivityModule_Companion_FindViewModelPagerFactory() {
  }

  public static FindViewModelPager findViewModelPager(MainViewModel mainViewModel) {
    return MainActivityModule.Companion.findViewModelPager(mainViewModel);
  }
}
