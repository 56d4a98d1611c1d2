package app.compose4;

import app.di2.SwitchingProvider;

/**
 * Assisted factory of the car screen shown after a wrong card PIN. The car screens are built by
 * their callers from the graph that {@code provider} holds, so it keeps only the provider it came
 * from.
 */
public final class WrongPinCodeScreenFactory {
  public final SwitchingProvider provider;

  public WrongPinCodeScreenFactory(SwitchingProvider provider) {
    this.provider = provider;
  }
}
