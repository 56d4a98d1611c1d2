/*
 * Payment host type; it declares no members beyond those it inherits.
 */
package app.payment4;

public interface PaymentHost extends i0.g {
}
