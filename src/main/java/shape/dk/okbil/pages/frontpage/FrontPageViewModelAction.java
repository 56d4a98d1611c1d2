/*
 * Adapts a front page view model into a no-argument function that runs one of two
 * FrontPageScreenKt actions and returns Unit.
 */
package shape.dk.okbil.pages.frontpage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FrontPageViewModelAction implements Function0 {
    // Selects which view model action runs
    public final int kind;
    public final FrontPageBaseViewModel viewModel;

    public FrontPageViewModelAction(FrontPageBaseViewModel frontPageBaseViewModel, int kind) {
        this.kind = kind;
        this.viewModel = frontPageBaseViewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends the default module action; any other kind goes to the general view model
        // handler.
        switch (this.kind) {
            case 0:
                FrontPageScreenKt.sendDefaultModuleAction(this.viewModel);
                return Unit.INSTANCE;
            default:
                FrontPageScreenKt.handleFrontPageViewModelAction(this.viewModel);
                return Unit.INSTANCE;
        }
    }
}
