/*
 * Keeps one SwitchingProvider2 reference, fixed at construction, in a public final field.
 */
package app.di2;

public final class ActivitySingletonHolder {
  public final SwitchingProvider2 component;

  public ActivitySingletonHolder(SwitchingProvider2 component) {
    this.component = component;
  }
}
