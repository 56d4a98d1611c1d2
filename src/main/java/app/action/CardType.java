/*
 * Sealed base restricting card types to exactly five permitted subclasses.
 */
package app.action;

public abstract sealed class CardType
        permits OkPrivateCardType, OkBusinessCardType, OkTruckCardType, MobilePayFuelCardType, OkGiftCardType {
}
