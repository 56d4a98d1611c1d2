/*
 * A no-argument callback that launches a coroutine in the RennoFenProgressViewModel's
 * viewModelScope each time it is invoked. The coroutine runs a ProgressCollectLambda whose code
 * depends on variant: 0 gives 4, 1 gives 3 after a verbose log line, and any other value gives 2.
 * Each call starts a new coroutine, so invoking it twice runs the block twice.
 */
package app.teldetra;

import androidx.lifecycle.ViewModelKt;

import app.logging2.Logger2;
import coroutinescope.CoroutineLauncher;
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressAnimationAction implements Function0 {
    public final int variant;
    public final RennoFenProgressViewModel viewModel;

    public ProgressAnimationAction(RennoFenProgressViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        RennoFenProgressViewModel viewModel = this.viewModel;
        // The launched coroutine is bound to viewModelScope and stops when that scope is
        // cancelled. invoke returns Unit at once and does not wait for it.
        switch (i) {
            case 0:
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, (Function2) new ProgressCollectLambda(viewModel, 4), 3);
                return Unit.INSTANCE;
            case 1:
                Logger2.AutoStartLogger.verbose("[EVProgressAnimation]");
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, (Function2) new ProgressCollectLambda(viewModel, 3), 3);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, (Function2) new ProgressCollectLambda(viewModel, 2), 3);
                return Unit.INSTANCE;
        }
    }
}
