/*
 * Keeps a SwitchingProvider3 reference in a public final field set once at construction.
 */
package app.di2;

public final class FragmentServiceHolder {
  public final SwitchingProvider3 parent;

  public FragmentServiceHolder(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}
