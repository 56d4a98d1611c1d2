/*
 * Lets callers show a home-charging message and, through a suspend-style check, learn whether one
 * exists.
 */
package app.charging.home;

import kotlin.coroutines.Continuation;

public interface HomeChargingMessageHandler {
    void displayHomeChargingMessage();

    Object hasHomeChargingMessage(Continuation<? super Boolean> continuation);
}
