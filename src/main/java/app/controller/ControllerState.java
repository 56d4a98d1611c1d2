package app.controller;

import app.filter.compose.AddCardClickAction;

import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardCreatorComponentInterface;

import kotlin.jvm.functions.Function1;

/**
 * Holds a fixed host, a callback assigned later, and an active flag that starts true.
 */
public final class ControllerState {
    public Function1 callback;
    public final AddPaymentCardCreatorComponentInterface host;
    public final CardTypePickerState helper = new CardTypePickerState();
    public boolean active = true;

    public ControllerState(AddPaymentCardCreatorComponentInterface host) {
        this.host = host;
    }

    /** The picker's dismiss: hides it and drops the waiting callback. */
    public final void closeDranoVan() {
        new AddCardClickAction(this, 0).invoke();
    }

    /** The picker's first card type: the default (Dankort) card. */
    public final void createFirstCardType() {
        new AddCardClickAction(this, 1).invoke();
    }

    /** The picker's second card type: a Visa/Mastercard card. */
    public final void createSecondCardType() {
        new AddCardClickAction(this, 2).invoke();
    }
}
