package app.di2;

/**
 * Only keeps the SwitchingProvider2 it was given. The final field never changes.
 */
public final class ViewSingletonHolder {
  public final SwitchingProvider2 component;

  public ViewSingletonHolder(SwitchingProvider2 component) {
    this.component = component;
  }
}
