/*
 * Deferred click handler bound to a UserEmailNavigationStep that chooses its work by an integer
 * code fixed at construction. Code 0 logs and completes the step's pending promise with a sign-up
 * request; every other code passes that promise to a separate helper instead.
 */
package app.login3;

import app.logging2.Logger2;

import dk.brarono.componentkit3.Promise;
import dk.brarono.okbilistkit.components.models.user.UserEmailProviderInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserEmailStepAction implements Function0 {
    public final int action;
    public final UserEmailNavigationStep step;

    /**
     * Parameter order is step then code, the reverse of the field order.
     */
    public UserEmailStepAction(UserEmailNavigationStep userEmailNavigationStep, int action) {
        this.action = action;
        this.step = userEmailNavigationStep;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int action = this.action;
        UserEmailNavigationStep userEmailNavigationStep = this.step;
        switch (action) {
            case 0:
                Logger2.AutoStartLogger.log("[UserEmailNavigationStep] Create profile clicked. Sending SignUpRequest");
                Promise promise = userEmailNavigationStep.pendingPromise;
                // A null pending promise means nothing awaits a result, so this branch then only
                // logs.
                if (promise != null) {
                    promise.returnValue(UserEmailProviderInterface.SignUpRequest.INSTANCE);
                }
                return Unit.INSTANCE;
            default:
                Promise promise2 = userEmailNavigationStep.pendingPromise;
                // The same null check guards the non-zero branch, so a missing promise makes it a
                // no-op.
                if (promise2 != null) {
                    androidx.room.coroutines.b_2.t(promise2);
                }
                return Unit.INSTANCE;
        }
    }
}
