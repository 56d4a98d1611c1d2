package app.dravorix;

import dk.brarono.componentkit3.Promise;

import veltetec.VelteTecSubscriptionsComponentInterface;

public interface FetchSource extends VelteTecSubscriptionsComponentInterface {

    static Promise toPromise(FetchSource fetchSource) {
        // Only VelteTecSubscriptionsComponent is accepted; any other implementation throws
        // ClassCastException, and null throws NullPointerException.
        VelteTecSubscriptionsComponent velteTecSubscriptionsComponent = (VelteTecSubscriptionsComponent) fetchSource;
        velteTecSubscriptionsComponent.getClass();
        Promise promise = new Promise(null, 1, null);
        velteTecSubscriptionsComponent.async(new FetchActiveSubscriptions(false, velteTecSubscriptionsComponent, promise, null));
        // The promise is returned at once and has been handed to the task started through async.
        return promise;
    }
}
