/*
 * Immutable boolean flag with value equality, so any two instances holding the same value are
 * equal; DISABLED holds false.
 */
package app.dispatch5;

public final class FlagValue {
    public static final FlagValue DISABLED = new FlagValue(false);
    public final boolean enabled;

    public FlagValue(boolean z) {
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && FlagValue.class == obj.getClass() && this.enabled == ((FlagValue) obj).enabled;
    }

    @Override
    public final int hashCode() {
        // Maps false to 1 and true to 0, so equal flags always hash alike.
        return !this.enabled ? 1 : 0;
    }
}
