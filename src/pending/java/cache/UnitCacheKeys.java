/*
 * One shared constant key built from Kotlin's Unit singleton.
 */
package cache;

import kotlin.Unit;

public abstract class UnitCacheKeys {

    public static final com.google.common.cache.g unitKey = new com.google.common.cache.g(Unit.INSTANCE, 2);
}
