/*
 * Wraps one of two location callbacks as a Consumer. dispatchIndex decides whether each consumed
 * LocationOutcome goes to LocationComponent or to LocationObserver.
 */
package dk.brarono.okbilistkit.components.models.location;

import dk.brarono.componentkit2.functions.Consumer;

import app.location2.LocationOutcome;

public final class LocationConsumerAdapter implements Consumer {
    public final int dispatchIndex;
    public final Object target;

    public LocationConsumerAdapter(Object target, int dispatchIndex) {
        this.dispatchIndex = dispatchIndex;
        this.target = target;
    }

    @Override
    public final void consume(Object outcome) {
        // dispatchIndex selects which lambda body this instance stands for
        switch (dispatchIndex) {
            // Used only for index 0, and target must be a LocationComponent. Any other index takes
            // the LocationObserver branch, where a wrong target type makes the cast throw.
            case 0 -> LocationComponent$startLocationReplayFrom$1.notifyObservers((LocationComponent) target, (LocationOutcome) outcome);
            default -> LocationObserver.forwardToStream((LocationObserver) target, (LocationOutcome) outcome);
        }
    }
}
