/*
 * Builds a RennoFenChargingPresenter for a given EV identifier and coroutine scope, and fills the
 * other six constructor arguments from the AppComponent behind the SwitchingProvider3 parent. It
 * implements no factory interface, so callers use createSuggestion directly.
 */
package app.di2;

import app.charging.RennoFenChargingPresenter;
import app.evcharging.model.EVIdentifier;
import app.chargers.ChargersRepository;
import app.galvezo.ChargerCache;
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface;
import evcharging.sessions.ChargingSessionSource;
import kotlinx.coroutines.CoroutineScope;

public final class SuggestionFactory {
  public final SwitchingProvider3 parent;

  public SuggestionFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }

  public final RennoFenChargingPresenter createSuggestion(EVIdentifier identifier,
      CoroutineScope coroutineScope) {
    AppComponent component = parent.componentImpl;
    // The identifier and scope go fifth and sixth, between the provider lookups and the home
    // charging component.
    return new RennoFenChargingPresenter(component.homeChargingTracker(), component.locationComponentProvider.get(), component.chargerRepositoryProvider.get(), component.evSessionStatusBackendProvider.get(), identifier, coroutineScope, component.createHomeChargingComponent(), component.homeChargingSettingsProvider.get());
  }
}
