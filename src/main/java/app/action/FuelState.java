/*
 * Onboarding action for the fuel step that carries one finished flag. Equality and hash depend
 * only on that flag, so FuelState(false) equals any other FuelState(false) and hashes the same.
 */
package app.action;

import app.chargers.ChargerUtils;

public final class FuelState extends MicroOnboardingAction {
    public final boolean finished;

    public FuelState(boolean finished) {
        this.finished = finished;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FuelState)) {
                return false;
            }
            FuelState fuelState = (FuelState) obj;
            if (this.finished == fuelState.finished) {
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
        // Gives text such as "Fuel(finished=false)".
        return ChargerUtils.concatBoolean("Fuel(finished=", ")", this.finished);
    }
}
