package evcharging.sessions;

import dk.brarono.componentkit3.Promise;
import dk.brarono.componentkit3.Result;
import dk.brarono.evcharging.remote_sessions.EVChargingSession;

/**
 * Contract for observing a new EV session; each new session comes as a notification of the returned
 * Promise.
 */
public interface EVSessionObserver {
   Promise<?, ?, Result<EVChargingSession, Throwable>> observeNewEVSession();
}
