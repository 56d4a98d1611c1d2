package app.di2;

/**
 * Keeps the session reference passed in, with no null check.
 */
public final class ProfileProvider {
  public final SwitchingProvider session;

  public ProfileProvider(SwitchingProvider session) {
    this.session = session;
  }

  /**
   * A new page component of the home charger settings page for one station and charger: over the
   * graph's home charger flows and message display, with a fresh onboarding state.
   */
  public app.events.ListenerDispatcher create(app.evcharging.model.EVIdentifier stationId, app.evcharging.model.EVIdentifier chargerId) {
    return new app.events.ListenerDispatcher(
        session.component.rennoFenFlowFactoryProvider.get(),
        session.component.messageDisplayComponent(),
        stationId,
        chargerId,
        new onboarding.Onboarding2State());
  }
}
