/*
 * Wraps a one-argument callback and an OkCard into a no-argument function that, when invoked,
 * passes the stored card to the callback and returns Unit.
 */
package app.callbacks2;

import dk.brarono.okdevicekit.entities.OkCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CardActionCallback implements Function0<Unit> {
    public final int classId;
    public final Function1 callback;
    public final OkCard card;

    public CardActionCallback(Function1 callback, OkCard card, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.card = card;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Every classId value, including unknown ones, reaches the same call, so the card always
        // goes to the callback.
        switch (this.classId) {
            case 0:
                this.callback.invoke(this.card);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.card);
                return Unit.INSTANCE;
        }
    }
}
