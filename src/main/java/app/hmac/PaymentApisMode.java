/*
 * A field-less signing mode with a shared INSTANCE. Any two PaymentApisMode objects compare equal
 * and return the same constant hash.
 */
package app.hmac;

public final class PaymentApisMode extends SigningMode {
    /**
     * The constructor stays accessible, so other instances can exist. The type-only equals still
     * treats them all as equal to INSTANCE.
     */
    public static final PaymentApisMode INSTANCE = new PaymentApisMode();

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof PaymentApisMode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2105443;
    }

    @Override
    public final String toString() {
        return "ForPaymentAPIs";
    }
}
