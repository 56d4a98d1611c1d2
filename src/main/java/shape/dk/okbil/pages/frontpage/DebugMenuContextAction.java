/*
 * Bundles a debug-menu view model and a Context into a no-argument function whose invoke runs one
 * of three FrontPageScreenKt actions, chosen by kind, and returns Unit.
 */
package shape.dk.okbil.pages.frontpage;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugMenuContextAction implements Function0 {
    // Selects which debug menu action runs
    public final int kind;
    public final DebugMenuViewModel viewModel;
    public final Context context;

    public DebugMenuContextAction(DebugMenuViewModel debugMenuViewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = debugMenuViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Kind 0 resets the user consent cache and kind 1 runs the context action; any other
        // value, not just 2, launches the third action.
        switch (this.kind) {
            case 0:
                FrontPageScreenKt.resetUserConsentCache(this.viewModel, this.context);
                return Unit.INSTANCE;
            case 1:
                FrontPageScreenKt.runDebugMenuContextAction(this.viewModel, this.context);
                return Unit.INSTANCE;
            default:
                FrontPageScreenKt.launchDebugMenuContextAction(this.viewModel, this.context);
                return Unit.INSTANCE;
        }
    }
}
