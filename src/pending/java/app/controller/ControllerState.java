package app.controller;

import app.solvefen.PaymentCardCreatorComponent;

import kotlin.jvm.functions.Function1;

import cards.CardActivator;

/**
 * Holds a fixed host, a callback assigned later, and an active flag that starts true.
 */
public final class ControllerState {
    public Function1 callback;
    public final PaymentCardCreatorComponent host;
    public final CardActivator helper = new CardActivator(1, (byte) 0);
    public boolean active = true;

    public ControllerState(PaymentCardCreatorComponent host) {
        this.host = host;
    }
}
