/*
 * Only keeps the SwitchingProvider it is given in its session field.
 */
package app.di2;

public final class LocationProvider {
  public final SwitchingProvider session;

  public LocationProvider(SwitchingProvider session) {
    this.session = session;
  }
}
