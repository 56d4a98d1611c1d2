package app.di2;

/**
 * The car's main screen's factory of EV charging progress presenters: the screen builds each
 * presenter from the progress component factory of {@code parent.component}
 * (teldeTraFactoryProvider), so this keeps only the provider it came from.
 */
public final class EvProgressPresenterFactoryImpl {
  public final SwitchingProvider parent;

  public EvProgressPresenterFactoryImpl(SwitchingProvider parent) {
    this.parent = parent;
  }
}
