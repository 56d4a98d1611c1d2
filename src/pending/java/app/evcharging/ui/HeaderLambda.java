package app.evcharging.ui;

import androidx.compose.material.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import app.theme.AppColors;
import app.theme.OKThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Variant 0 draws a close icon from the Painter in state, and any other value runs the Function2
 * held in state.
 */
public final class HeaderLambda implements Function2 {
    public final int variant;
    public final Object state;

    public HeaderLambda(Object obj, int i) {
        this.variant = i;
        this.state = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                // The body runs unless the low two bits equal 2, meaning the inputs are unchanged.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1076132115, intValue, -1, "dk.brarono.evcharging.home.feature.common_layout.RennoFenConfirmationHeader.<anonymous>.<anonymous>.<anonymous> (RennoFenHeader.kt:151)");
                    }
                    // The nested trace pair wraps the theme colors read, and its end must come
                    // before the outer end.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)");
                    }
                    composer.consume(OKThemeLocals.localColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    long buttonContrastColor = AppColors.buttonContrastColor;
                    IconKt.Icon_ww6aTOc_3((Painter) this.state, "Close", null, buttonContrastColor, composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // The argument is read as Number here, so any boxed numeric type is accepted, not
                // only Integer.
                intValue = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1793613114, intValue, -1, "dk.brarono.common.ui.components.InlinePopupLayout.<anonymous>.<anonymous>.<anonymous> (InlinePopup.kt:110)");
                    }
                    // The helper's boolean result decides whether the trace event is ended here.
                    if (androidx.compose.animation.c_2.D(composer2, 0, (Function2) this.state)) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
