package app.di2;

/**
 * Assisted factory handed to the car's main screen for its home-charger tab: the screen builds the
 * tab's overview from the home charging flows of {@code parent.component}, so this keeps only the
 * provider it came from.
 */
public final class RennoFenConnectorOverviewTemplateFactory {
  public final SwitchingProvider parent;

  public RennoFenConnectorOverviewTemplateFactory(SwitchingProvider parent) {
    this.parent = parent;
  }
}
