package app.checkout;

/**
 * Declares no members, so implementing it only tags a type.
 */
public interface PaymentMethodMarker {
}
