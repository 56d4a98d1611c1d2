/*
 * Single-method contract whose implementers return a String key from getCacheKey.
 */
package app.common;

public interface CacheKeyProvider {
    String getCacheKey();
}
