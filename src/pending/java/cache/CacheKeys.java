/*
 * Shared constant keys built from fixed values: the integer 4, ModelDefaults.DEFAULT, Boolean.TRUE
 * and 1.0, each created with the same second argument 2.
 */
package cache;

import model.ModelDefaults;

public abstract class CacheKeys {

    public static final com.google.common.cache.g intKey = new com.google.common.cache.g(Integer.valueOf(4), 2);

    public static final com.google.common.cache.g nullKey = new com.google.common.cache.g(ModelDefaults.DEFAULT, 2);

    public static final com.google.common.cache.g trueKey = new com.google.common.cache.g(Boolean.TRUE, 2);

    public static final com.google.common.cache.g oneDoubleKey = new com.google.common.cache.g(1.0, 2);
}
