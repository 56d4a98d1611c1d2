package androidx.compose.foundation;

import coroutinescope.TooltipScope;

import kotlin.jvm.functions.Function0;

/**
 * Only the constructor's argument order selects kind. (scope, state) gives 0 and runTooltipAction;
 * (state, scope) gives 1 and runTooltipStateAction.
 */
public final class TooltipStateLambda implements Function0 {

    public final int kind;
    public final BasicTooltipState state;
    public final TooltipScope scope;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TooltipScope currentScope = this.scope;
                return BasicTooltipKt.runTooltipAction(this.state, currentScope);
            // This branch also handles any kind other than 0.
            default:
                return BasicTooltipKt.runTooltipStateAction(this.state, this.scope);
        }
    }

    public TooltipStateLambda(TooltipScope scope, BasicTooltipState state) {
        this.kind = 0;
        this.scope = scope;
        this.state = state;
    }

    public TooltipStateLambda(BasicTooltipState state, TooltipScope scope) {
        this.kind = 1;
        this.state = state;
        this.scope = scope;
    }
}
