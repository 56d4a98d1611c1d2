/*
 * Pairs one no-argument callback with a fixed integer kind so that a single class can stand in for
 * many callback sites. invoke runs the stored callback first in every branch and returns
 * Unit.INSTANCE. The only extra step is the front-page analytics event for kind 24. The callback
 * is called once per invoke, and instances hold no other state.
 */
package unnamed;


import dk.brarono.trackingkit.tracking.AnalyticsTracker$Event$frontPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.action.EventDispatcher;
import app.action.RemoteCharging2;
import app.action.ChargingGuideComplete;

/**
 * Nearly every kind just runs the callback and returns Unit; only kind 24 does more.
 */
public final class CallbackAction implements Function0 {

    // Selects which callback variant this instance runs
    public final int kind;
    /**
     * Its own return value is discarded.
     */
    public final Function0 action;

    /**
     * Stores both values without checks; a null action surfaces as a NullPointerException only
     * when invoke runs.
     */
    public CallbackAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // kind is final, so a given instance always takes the same branch; any value outside 0 to
        // 28, negatives included, reaches default and behaves like the plain cases.
        switch(kind) {
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }

            case 1: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke();
                return Unit.INSTANCE;
            }

            case 3: {
                // NavControllerImpl's lambda around a navigator's super callback: it runs the
                // callback.
                action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                action.invoke();
                return Unit.INSTANCE;
            }

            case 9: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 13: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 14: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 15: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 16: {
                action.invoke();
                return Unit.INSTANCE;
            }

            case 17: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 18: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 19: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 20: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 21: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 22: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 23: {
                action.invoke();
                return Unit.INSTANCE;
            }

            // Runs the callback, then tracks a front-page analytics event
            case 24: {
                // The callback runs before the event is built, so if it throws, no event is sent
                // and the exception reaches the caller.
                action.invoke();
                // A new event is built on every call: the ChargingGuideComplete singleton is
                // wrapped in RemoteCharging2, which is wrapped in a frontPage event.
                EventDispatcher.INSTANCE
                        .sendEvent(
                                new AnalyticsTracker$Event$frontPage(
                                        new RemoteCharging2(ChargingGuideComplete.INSTANCE)
                                )
                        );
                // Unit is returned only after sendEvent returns; an exception from the dispatcher
                // reaches the caller after the callback has already run.
                return Unit.INSTANCE;
            }

            case 25: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 26: {
                action.invoke();
                return Unit.INSTANCE;
            }

            case 27: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 28: {
                action.invoke();
                return Unit.INSTANCE;
            }
            // Reached for kind values with no case label, and runs the callback like kinds 0 to 23
            // and 25 to 28.
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
