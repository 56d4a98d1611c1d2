/*
 * Onboarding action for the EV step that carries one finished flag. Equality, hash and text all
 * come from that flag alone, so two EvState objects with the same flag act as one value.
 */
package app.action;

import app.chargers.ChargerUtils;

public final class EvState extends MicroOnboardingAction {
    public final boolean finished;

    public EvState(boolean finished) {
        this.finished = finished;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof EvState)) {
                return false;
            }
            EvState evState = (EvState) obj;
            // Same flag means equal, so EvState(true) equals any other EvState(true).
            if (this.finished == evState.finished) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.finished);
    }

    @Override
    public final String toString() {
        // Gives text such as "EV(finished=true)".
        return ChargerUtils.concatBoolean("EV(finished=", ")", this.finished);
    }
}
