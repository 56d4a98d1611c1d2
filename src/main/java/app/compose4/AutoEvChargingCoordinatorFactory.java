package app.compose4;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the car charging flow's coordinator. The coordinator builds each charging
 * flow from the graph that {@code source} holds, so this keeps only the provider it came from.
 */
public final class AutoEvChargingCoordinatorFactory {
  public final SwitchingProvider source;

  public AutoEvChargingCoordinatorFactory(SwitchingProvider source) {
    this.source = source;
  }
}
