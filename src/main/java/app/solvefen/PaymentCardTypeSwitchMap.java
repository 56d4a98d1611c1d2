/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package app.solvefen;

public abstract /* synthetic */ class PaymentCardTypeSwitchMap {
}
