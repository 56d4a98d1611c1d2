/*
 * A Kotlin no-argument callback that finishes the owning ScreenHost. Variant 0 also reports
 * whether the host's result is a FailedShowForceStopOption; any other variant only finishes.
 */
package app.widget.screen;

import app.evcharging.model.FailedShowForceStopOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenFinisher implements Function0 {
    public final int variant;
    public final ScreenHost owner;

    public ScreenFinisher(ScreenHost screenHost, int i) {
        this.variant = i;
        this.owner = screenHost;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ScreenHost screenHost = this.owner;
                // The flag is read from result before finish() runs, and onResult receives it only
                // after the screen has finished.
                boolean failed = screenHost.result instanceof FailedShowForceStopOption;
                screenHost.finish();
                screenHost.onResult.invoke(Boolean.valueOf(failed));
                return Unit.INSTANCE;
            default:
                this.owner.finish();
                return Unit.INSTANCE;
        }
    }
}
