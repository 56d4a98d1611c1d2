/*
 * Gives each observer key a promise and at once notifies it with the current PoiState, which
 * starts as IdleState.INSTANCE. Promises sit in a WeakHashMap, so an entry goes once its key is no
 * longer strongly reachable.
 */
package app.map;

import dk.brarono.componentkit3.Promise;

import java.util.WeakHashMap;

import app.common.ObserverKey;
import app.chargers.ChargerUtils;

public final class PoiStateHolder implements LocationRepository {
    public final WeakHashMap<ObserverKey, Promise> promisesByKey = new WeakHashMap<>();
    public PoiState currentState = IdleState.INSTANCE;

    public final Promise<Object, Throwable, PoiState> subscribe(ObserverKey key) {
        Promise<Object, Throwable, PoiState> promise = ChargerUtils.createPromiseFor(key, "key", null);
        // A repeated key replaces its earlier promise in the map.
        promisesByKey.put(key, promise);
        promise.notify(currentState);
        return promise;
    }
}
