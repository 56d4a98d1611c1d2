package app.map;

import app.common.ObserverKey;
import dk.brarono.componentkit3.Promise;

/**
 * The point-of-interest card's route state. Each subscriber's promise is told the current
 * {@link PoiState} at once and every state after it; PoiStateHolder holds it.
 */
public interface LocationRepository {
    Promise<Object, Throwable, PoiState> subscribe(ObserverKey key);
}
