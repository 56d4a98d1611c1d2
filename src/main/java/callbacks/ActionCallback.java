package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The parking notifications' default click actions ({@code {}} until the notification service
 * sets its own): each kind stands for one notification button, and none does anything.
 */
public final class ActionCallback implements Function0 {
    public final int kind;

    public ActionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
