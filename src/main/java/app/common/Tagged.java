package app.common;

/**
 * Marker interface with no members, typed by the events it carries.
 */
public interface Tagged<T> {
}
