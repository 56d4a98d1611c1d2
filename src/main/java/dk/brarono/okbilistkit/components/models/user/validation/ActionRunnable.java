/*
 * A Runnable that defers one of two calls into the validation classes until it is run.
 */
package dk.brarono.okbilistkit.components.models.user.validation;

import dk.brarono.componentkit3.Promise;

public final class ActionRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public ActionRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    // caseId selects the action; target is the object that action works on.
    @Override
    public final void run() {
        // Only 0 treats target as a Promise for resolveAuthenticationType. Any other value,
        // negatives included, calls setupNow on target. A mismatched target throws
        // ClassCastException when run() executes, not at construction.
        switch (this.caseId) {
            case 0:
                BiometricAuthenticationComponent.resolveAuthenticationType((Promise) this.target);
                return;
            default:
                ((UserValidationProvider) this.target).setupNow();
                return;
        }
    }
}
