/*
 * Lazily creates one shared ChartUiData using compare-and-set on an AtomicReference instead of a
 * lock; concurrent first callers may each build one, but all of them return the instance that got
 * stored.
 */
package cache;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SingletonProvider {

    public static final AtomicReference instance = new AtomicReference(null);

    public static final ChartUiData getInstance(Context context) {
        Object oldValue = instance.get();
        ChartUiData singleton = oldValue instanceof ChartUiData ? (ChartUiData) oldValue : null;
        // Fast path: a stored instance is returned with no write.
        if (singleton != null) {
            return singleton;
        }

        ChartUiData newInstance = null;
        while (true) {
            Object current = instance.get();
            // Keeps an instance created on an earlier attempt for the next retry
            ChartUiData created;
            // Another caller won; swapping its instance for itself confirms it is still stored,
            // while created keeps this caller's own instance for a retry.
            if (current instanceof ChartUiData) {
                created = newInstance;
                newInstance = (ChartUiData) current;
            } else {
                // Built at most once per call and reused on later retries.
                if (newInstance == null) {
                    context.getApplicationContext();
                    com.google.common.cache.g unitKey = UnitCacheKeys.unitKey;
                    newInstance = CacheFactory.create(context);
                }
                created = newInstance;
            }

            do {
                if (instance.compareAndSet(current, newInstance)) {
                    return newInstance;
                }
            }
            while (instance.get() == current);

            newInstance = created;
        }
    }
}
