package app.filter.compose;

import app.charging.schedule.BlockRunner;

import kotlinx.coroutines.CoroutineScope;
import hz.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action that hands callback to scope wrapped in a BlockRunner instead of running it
 * directly.
 */
public final class ViewModelAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final Function0 callback;

    public ViewModelAction(CoroutineScope scope, Function0 callback, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Modes differ only in the BlockRunner mode: 3 for mode 0 and 4 otherwise. Scope and
        // callback are the same in both.
        switch (this.mode) {
            case 0: {
                BlockRunner blockRunner = new BlockRunner(this.callback, null, 3);
                i0_2.s(this.scope, null, null, blockRunner, 3);
                return Unit.INSTANCE;
            }
            default: {
                BlockRunner blockRunner = new BlockRunner(this.callback, null, 4);
                i0_2.s(this.scope, null, null, blockRunner, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
