/*
 * Declares an abstract class with no members; only subclasses can be created.
 */
package app.evcharging.navigation;

public abstract class Placeholder {
}
