/*
 * Wraps a no-argument callback so one class can stand in for many call sites, with the variant
 * fixed at construction deciding what happens around the call. Most variants just run the callback
 * and return Unit. A few also send an analytics event, transform the callback's numeric result,
 * turn a peer-verification failure into an empty list, tolerate a null callback or hand the
 * callback to a dismiss helper. Fields never change after construction, so an instance can be
 * invoked any number of times.
 */
package access_groups;

import dk.brarono.trackingkit.tracking.AnalyticsTracker$Event$frontPage;

import app.action.EventDispatcher;
import app.action.FrontPageParking;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt.EVChargingTorriLorScreenKt;

public final class ActionRunner implements Function0 {

    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case; any other value, negative
     * ones included, falls to the default branch.
     */
    public final int variant;

    /**
     * Only variant 25 checks this for null, so a null callback makes any other variant from 0 to
     * 28 throw NullPointerException.
     */
    public final Function0 action;

    public ActionRunner(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return Unit.INSTANCE;
            case 11:
                this.action.invoke();
                // Sent only after the callback returns normally; if the callback throws, no
                // front-page event is dispatched.
                EventDispatcher.INSTANCE.sendEvent(new AnalyticsTracker$Event$frontPage(FrontPageParking.INSTANCE));
                return Unit.INSTANCE;
            // OkHttp's Handshake.peerCertificates: the certificates the action supplies, none when
            // the peer is unverified.
            case 12:
                try {
                    // The callback's own result is returned here rather than Unit, and any
                    // exception other than the one checked below is rethrown unchanged.
                    return this.action.invoke();
                } catch (Exception e) {
                    if (e instanceof SSLPeerUnverifiedException) {
                        return CollectionsKt.emptyList();
                    }
                    throw e;
                }
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                // The callback must yield a Number or this cast throws ClassCastException. The
                // result is its complement against one, so 0.25 becomes 0.75 and 1.0 becomes 0.0.
                return Float.valueOf(1.0f - ((Number) this.action.invoke()).floatValue());
            case 15:
                this.action.invoke();
                return Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return Unit.INSTANCE;
            case 20:
                this.action.invoke();
                return Unit.INSTANCE;
            case 21:
                this.action.invoke();
                return Unit.INSTANCE;
            case 22:
                this.action.invoke();
                return Unit.INSTANCE;
            case 23:
                this.action.invoke();
                return Unit.INSTANCE;
            case 24:
                this.action.invoke();
                return Unit.INSTANCE;
            case 25:
                Function0 function0 = this.action;
                // The only variant that skips a null callback; it still returns Unit.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 26:
                this.action.invoke();
                return Unit.INSTANCE;
            case 27:
                this.action.invoke();
                return Unit.INSTANCE;
            case 28:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // Unlike the numbered cases, the result here is whatever the helper returns, not
                // Unit.
                return EVChargingTorriLorScreenKt.invokeDismissCallback(this.action);
        }
    }
}
