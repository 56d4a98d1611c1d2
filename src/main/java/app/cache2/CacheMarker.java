/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package app.cache2;

public interface CacheMarker {
}
