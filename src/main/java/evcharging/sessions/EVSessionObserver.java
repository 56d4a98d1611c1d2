package evcharging.sessions;

import dk.brarono.componentkit3.Promise;

/**
 * Contract for observing a new EV session; the result comes through the returned Promise.
 */
public interface EVSessionObserver {
   Promise observeNewEVSession();
}
