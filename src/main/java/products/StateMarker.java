/*
 * Empty abstract base class with no members, used only as a type.
 */
package products;

public abstract class StateMarker {
}
