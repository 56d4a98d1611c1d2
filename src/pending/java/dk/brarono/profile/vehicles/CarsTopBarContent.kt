package dk.brarono.profile.vehicles;

import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.material.AppBarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.theme.AppColors;
import app.theme.OKThemeLocals;
import app.theme.OkColors;

/**
 * Composable body for the cars top bar. The bar's content lambda captures the back dispatcher, the
 * view model and the title state.
 */
public final class CarsTopBarContent implements Function2 {
    public final OnBackPressedDispatcher backDispatcher;
    public final VehicleListViewModel viewModel;
    public final State titleState;

    public CarsTopBarContent(OnBackPressedDispatcher backDispatcher, VehicleListViewModel viewModel, State titleState) {
        this.backDispatcher = backDispatcher;
        this.viewModel = viewModel;
        this.titleState = titleState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Skipped when the low two bits equal 2, unless bit 0 forces execution.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1951179939, intValue, -1,
                        "dk.brarono.profile.vehicles.CarsScreen.<anonymous>.<anonymous> (CarsScreen.kt:71)");
            }
            // This inner trace wraps only the colors lookup. It must end before the outer trace
            // ends, or the trace events would nest wrongly.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-16719263, 0, -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
            }
            OkColors colors = (OkColors) composer.consume(OKThemeLocals.LocalColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Throws NullPointerException if the theme colors have no uiColors, even though the
            // bar takes its background from AppColors.
            colors.uiColors.getClass();
            AppBarKt.TopAppBar_HsRjFd4(null, AppColors.background, 0L, 0.0F, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1447569708, true,
                            new CarsScaffoldContent(backDispatcher, viewModel, this.titleState),
                    composer, 54), composer, 196608, 29);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
