package com.google.firebase.messaging;

import dk.brarono.componentkit3.Result;
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface;

/**
 * The app's own four-slot holder, placed in this package by the shrinker (the served
 * firebase-messaging has no class of this name). Each user fills the slots it needs and reads them
 * back with a cast: a vehicle picker keeps its vehicles, selection callback, add-vehicle action and
 * popover; a wash-preference source keeps its vehicles component in b; an event-store task keeps
 * its store in b and its scheduler in c.
 */
public final class q {
    public Object a;
    public Object b;
    public Object c;
    public Object d;

    /**
     * A wash-preference source's undercarriage rinse setting: the vehicles component in b is asked
     * and waited for on the calling thread. An error result is thrown with its message.
     */
    public boolean x() {
        Result<Boolean, Throwable> result = ((VehiclesComponentInterface) b).undercarriageRinse().blockForResult();
        Throwable error = result.getErrorOrNull();
        if (error != null) {
            throw new IllegalStateException(error.getMessage(), error);
        }
        return result.getValueOrNull();
    }
}
