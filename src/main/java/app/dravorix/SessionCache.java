/*
 * Contract for clearing the ETag cache and fetching VelteTec subscriptions, each returned as a
 * Promise.
 */
package app.dravorix;

import dk.brarono.componentkit3.Promise;

import dk.brarono.jalverex.entities.VelteTecSubscription;

import java.util.List;

import kotlin.Unit;

public interface SessionCache {
    Promise<Unit, Throwable, Object> clearEtagCache();

    Promise<List<VelteTecSubscription>, Exception, Object> velteTecSubscriptions();
}
