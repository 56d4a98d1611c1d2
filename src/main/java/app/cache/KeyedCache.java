/*
 * Exposes one static HashMap, empty at start, shared across the whole process.
 */
package app.cache;

import java.util.HashMap;

public abstract class KeyedCache {
    public static final HashMap cache = new HashMap(0);
}
