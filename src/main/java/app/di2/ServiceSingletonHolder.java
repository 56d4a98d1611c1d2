/*
 * Wraps a SwitchingProvider2 reference that cannot change after the constructor assigns it.
 */
package app.di2;

public final class ServiceSingletonHolder {
  public final SwitchingProvider2 component;

  public ServiceSingletonHolder(SwitchingProvider2 component) {
    this.component = component;
  }
}
