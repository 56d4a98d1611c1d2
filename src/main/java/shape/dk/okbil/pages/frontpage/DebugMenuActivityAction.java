/*
 * Wraps two debug-menu callbacks that need a view model and an activity as one no-argument Kotlin
 * function, so they can be passed wherever a Function0 is expected; invoke picks the callback by
 * kind and returns Unit.
 */
package shape.dk.okbil.pages.frontpage;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugMenuActivityAction implements Function0 {
    // Selects which debug menu action runs
    public final int kind;
    public final DebugMenuViewModel viewModel;
    public final AppCompatActivity activity;

    public DebugMenuActivityAction(DebugMenuViewModel debugMenuViewModel, AppCompatActivity appCompatActivity, int kind) {
        this.kind = kind;
        this.viewModel = debugMenuViewModel;
        this.activity = appCompatActivity;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 opens the Android Auto onboarding; every other value, including negatives,
        // goes to the default debug menu handler.
        switch (this.kind) {
            case 0:
                FrontPageScreenKt.showAndroidAutoOnboarding(this.viewModel, this.activity);
                return Unit.INSTANCE;
            default:
                FrontPageScreenKt.handleDebugMenuActivityAction(this.viewModel, this.activity);
                return Unit.INSTANCE;
        }
    }
}
