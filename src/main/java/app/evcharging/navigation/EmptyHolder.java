/*
 * Declares a final class with no fields or methods, so it cannot be subclassed.
 */
package app.evcharging.navigation;

public final class EmptyHolder {
}
