/*
 * Runs two stored no-argument functions in turn and returns Unit. Every mode, including values
 * above 1, runs firstAction and then secondAction, so mode does not change the outcome. An
 * exception from firstAction stops secondAction from running.
 */
package app.receipts.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CombinedActionLambda implements Function0 {
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int mode;

    public CombinedActionLambda(Function0 firstAction, Function0 secondAction, int mode) {
        this.mode = mode;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.firstAction.invoke();
                this.secondAction.invoke();
                return Unit.INSTANCE;
            case 1:
                this.firstAction.invoke();
                this.secondAction.invoke();
                return Unit.INSTANCE;
            default:
                this.firstAction.invoke();
                this.secondAction.invoke();
                return Unit.INSTANCE;
        }
    }
}
