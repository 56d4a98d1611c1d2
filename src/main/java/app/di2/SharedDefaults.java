/*
 * Exposes the shared Defaults singleton as the interface constant Companion.
 */
package app.di2;

public interface SharedDefaults {
  public static final Defaults Companion = Defaults.instance;
}
