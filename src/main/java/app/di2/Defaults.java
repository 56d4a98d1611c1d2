/*
 * Stateless singleton reached only through its static instance field.
 */
package app.di2;

public final class Defaults {
  public static final Defaults instance = new Defaults();
}
