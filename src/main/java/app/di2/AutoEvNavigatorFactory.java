package app.di2;

/**
 * Assisted factory handed to the car's main screen for its EV charging flow coordinator: the
 * screen builds the coordinator (and its screen factories) from the graph that
 * {@code parent.component} holds, so this keeps only the provider it came from.
 */
public final class AutoEvNavigatorFactory {
  public final SwitchingProvider parent;

  public AutoEvNavigatorFactory(SwitchingProvider parent) {
    this.parent = parent;
  }
}
