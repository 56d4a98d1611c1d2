/*
 * Turns a button tap into a screen event by calling the stored onClick callback with a fixed event
 * object picked by kind. Each call returns Unit, so an instance can be passed wherever a
 * no-argument Kotlin callback is expected.
 */
package dk.brarono.profile.user.homecharger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.state3.ShowOkCards;
import stateevents.StateEventDismiss;
import stateevents.StateEventRequest;

public final class ClickAction implements Function0 {
    // Selects which event is sent in invoke.
    public final int kind;
    /**
     * Receives the chosen event object; invoke calls it exactly once per call and ignores what it
     * returns.
     */
    public final Function1 onClick;

    public ClickAction(Function1 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        // Kinds 3 and 4 send the same StateEventRequest; any kind outside 0 to 4, including
        // negative values, falls to the default and sends ShowOkCards.instance.
        switch (kind) {
            case 0:
                {
                    onClick.invoke(OnCloseClick.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    onClick.invoke(OnRetryClick.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    onClick.invoke(StateEventDismiss.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    onClick.invoke(StateEventRequest.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    onClick.invoke(StateEventRequest.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onClick.invoke(ShowOkCards.instance);
                    return Unit.INSTANCE;
                }
        }
    }
}
