/*
 * A signing mode with no fields. Every HmacMode equals every other HmacMode, and all share one
 * hash code.
 */
package app.hmac;

public final class HmacMode extends SigningMode {

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof HmacMode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(false) is 1237, a constant, so equal instances always hash alike.
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "Hmac(requiresLegacyHMAC=false)";
    }
}
