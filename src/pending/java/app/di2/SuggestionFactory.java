package app.di2;

import app.charging.RennoFenChargingPresenter;
import app.evcharging.model.EVIdentifier;
import chargersessions.ChargingSessionStore;
import rennofen.ChargerRepository;
import homecharging.HomeChargingSettings;
import kotlinx.coroutines.CoroutineScope;
import location.LocationComponent;

/**
 * Does not implement a factory interface, so callers invoke createSuggestion directly.
 */
public final class SuggestionFactory {
  public final SwitchingProvider3 parent;

  public SuggestionFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }

  /**
   * The identifier and scope come from the caller. The cache, location, repository, session store,
   * home-charging component and settings are looked up from the parent's component on each call.
   */
  public final RennoFenChargingPresenter createSuggestion(EVIdentifier identifier,
      CoroutineScope coroutineScope) {
    AppComponent component = parent.componentImpl;
    return new RennoFenChargingPresenter(component.createSharedCacheComponent(), (LocationComponent) component.locationComponentProvider.get(), (ChargerRepository) component.chargerRepositoryProvider.get(), (ChargingSessionStore) component.chargingSessionStoreProvider.get(), identifier, coroutineScope, component.createHomeChargingComponent(), (HomeChargingSettings) component.homeChargingSettingsProvider.get());
  }
}
