package app.di2;

import dagger.internal.Provider;

import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingStationViewModel;
import shape.dk.okbil.pages.find.ev_charging.popover.RoamingChargingStationViewModel;

/**
 * The EV charging popover's station view-model creators, one pair for the app component: the OK
 * network's station (case 6424) and the roaming station (case 6425). The popover hands both to its
 * view controller creator, which picks one by whether the charger is roaming.
 */
public final class StationViewModelCreatorComponent {
  /** Makes the OK network's station view model for one flow input. */
  public final Provider<EVChargingStationViewModel.Factory> rCreator;

  /** Makes the roaming station view model for one flow input. */
  public final Provider<RoamingChargingStationViewModel.Factory> sCreator;

  public StationViewModelCreatorComponent(AppComponent component) {
    this.rCreator = new SwitchingProvider<EVChargingStationViewModel.Factory>(component, 6424);
    this.sCreator = new SwitchingProvider<RoamingChargingStationViewModel.Factory>(component, 6425);
  }
}
