/*
 * Vehicle action carrying one enabled flag, with value equality, so two instances holding the same
 * flag compare equal and hash alike.
 */
package app.action;

import app.chargers.ChargerUtils;

public final class UndercarriageRinse extends VehicleAction {
    public final boolean enabled;

    public UndercarriageRinse(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UndercarriageRinse) && this.enabled == ((UndercarriageRinse) obj).enabled;
    }

    /**
     * Boolean.hashCode yields 1231 for true and 1237 for false, matching equals.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return ChargerUtils.concatBoolean("undercarriageRinse(enabled=", ")", this.enabled);
    }
}
