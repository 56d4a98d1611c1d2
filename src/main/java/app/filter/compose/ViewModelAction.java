/*
 * Runs a stored callback through a fresh BlockRunner each time it is invoked. i0_2.s receives the
 * stored scope, two nulls, a suspend lambda and 3, and Unit is returned after that call.
 */
package app.filter.compose;

import app.charging.schedule.BlockRunner;

import kotlinx.coroutines.CoroutineScope;
import hz.i0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class ViewModelAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final Function0 callback;

    public ViewModelAction(CoroutineScope scope, Function0 callback, int mode) {
        // mode is read only by the switch in invoke.
        this.mode = mode;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Both modes launch the callback in scope through a BlockRunner. Scope and callback are
        // the same in both.
        switch (this.mode) {
            case 0: {
                BlockRunner blockRunner = new BlockRunner(this.callback);
                // The lambda ignores its scope argument and passes only the continuation on to the
                // BlockRunner.
                i0_2.s(this.scope, null, null, (coroutineScope, continuation) -> blockRunner.invoke((Continuation) continuation), 3);
                return Unit.INSTANCE;
            }
            default: {
                BlockRunner blockRunner = new BlockRunner(this.callback);
                i0_2.s(this.scope, null, null, (coroutineScope, continuation) -> blockRunner.invoke((Continuation) continuation), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
