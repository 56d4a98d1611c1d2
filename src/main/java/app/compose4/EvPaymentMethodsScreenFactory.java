package app.compose4;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the car screen listing payment methods. The car screens are built by their
 * callers from the graph that {@code source} holds, so it keeps only the provider it came from.
 */
public final class EvPaymentMethodsScreenFactory {
  public final SwitchingProvider source;

  public EvPaymentMethodsScreenFactory(SwitchingProvider source) {
    this.source = source;
  }
}
