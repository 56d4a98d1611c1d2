package app.dravorix;

import dk.brarono.componentkit3.Promise;

/**
 * Both calls return promises, so results arrive asynchronously.
 */
public interface SessionCache {
    Promise clearEtagCache();

    Promise velteTecSubscriptions();
}
