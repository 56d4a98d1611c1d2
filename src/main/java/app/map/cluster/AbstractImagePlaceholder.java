/*
 * Declares an abstract class with no members, so it adds no behaviour of its own.
 */
package app.map.cluster;

public abstract class AbstractImagePlaceholder {
}
