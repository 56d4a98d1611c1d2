package com.google.firebase.messaging;

import java.util.List;

import app.dravorix.VelteTecSubscriptionsComponent;
import dk.brarono.componentkit3.Result;
import dk.brarono.jalverex.entities.VelteTecSubscription;
import dk.brarono.okdevicekit.entities.Vehicle;
import dk.brarono.okdevicekit.entities.errors.VehicleError;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The app's own four-slot holder, placed in this package by the shrinker (the served
 * firebase-messaging has no class of this name). Each user fills the slots it needs and reads them
 * back with a cast: a vehicle picker keeps its vehicles, selection callback, add-vehicle action and
 * popover; a wash-preference source keeps its vehicles component in b (and, for the wash
 * subscriptions screen, the free-wash subscriptions component in a); an event-store task keeps its
 * store in b and its scheduler in c; the active image resources keep their references by key in b
 * and the queue the collected references arrive on in c.
 */
public final class q {
    public Object a;
    public Object b;
    public Object c;
    public Object d;

    /**
     * A wash-preference source's undercarriage rinse setting, whether the rinse is on: the vehicles
     * component in b, asked and waited for on the calling thread, tells whether it is disabled. An
     * error result is thrown with its message.
     */
    public boolean x() {
        Result<Boolean, Throwable> result = ((VehiclesComponentInterface) b).undercarriageRinse().blockForResult();
        Throwable error = result.getErrorOrNull();
        if (error != null) {
            throw new IllegalStateException(error.getMessage(), error);
        }
        return !result.getValueOrNull();
    }

    /**
     * A wash-subscription source's free-wash subscriptions: the active ones, fetched by the
     * subscriptions component in a and waited for on the calling thread.
     */
    public List<VelteTecSubscription> y() {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> ((VelteTecSubscriptionsComponent) a).fetchSubscriptions(continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * The active image resources: drops a collected reference's entry from the map in b, unless its
     * key has since been taken by another reference.
     */
    public synchronized void u(com.bumptech.glide.load.engine.c_2 ref) {
        ((java.util.Map<Object, Object>) b).remove(ref.a, ref);
    }

    /**
     * A wash-preference source's vehicles: the vehicles component in b is asked and waited for on
     * the calling thread. An error result is thrown with its message.
     */
    public List<Vehicle> P() {
        Result<List<Vehicle>, VehicleError> result = ((VehiclesComponentInterface) b).vehicles().blockForResult();
        VehicleError error = result.getErrorOrNull();
        if (error != null) {
            throw new IllegalStateException(error.getMessage(), error);
        }
        return result.getValueOrNull();
    }
}
