package app.common;

/**
 * Marker interface with no members.
 */
public interface Tagged {
}
