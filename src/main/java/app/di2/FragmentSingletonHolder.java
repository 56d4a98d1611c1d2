/*
 * Stores a SwitchingProvider3 in a public final field that the constructor sets once.
 */
package app.di2;

public final class FragmentSingletonHolder {
  public final SwitchingProvider3 parent;

  public FragmentSingletonHolder(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}
