/*
 * Onboarding action for the wash step that carries one finished flag. Equality and hash depend
 * only on that flag, so two WashState objects with the same flag are treated as the same value.
 */
package app.action;

import app.chargers.ChargerUtils;

public final class WashState extends MicroOnboardingAction {
    public final boolean finished;

    public WashState(boolean finished) {
        this.finished = finished;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof WashState)) {
                return false;
            }
            WashState washState = (WashState) obj;
            if (this.finished == washState.finished) {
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
        // Gives text such as "Wash(finished=true)".
        return ChargerUtils.concatBoolean("Wash(finished=", ")", this.finished);
    }
}
