package app.cardicon;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import app.theme.AppShapes;

import app.ui.common.VSpacerLambda;

public abstract class CardItemIconKt {
    /**
     * Draws iconRes as a 44 dp image clipped to the small app shape. The modifier and size passed
     * in are replaced in the body.
     */
    public static final void CardItemIcon(float size, int iconRes, int changed, Composer composer, Modifier modifier) {
        Composer restartComposer = composer.startRestartGroup(1401404416);
        // If the caller did not report iconRes's state in changed, it is compared here: 4 means
        // different and 2 means same. 0x1b0 marks the next two parameter slots as static.
        int dirty = ((changed & 6) == 0 ? (restartComposer.changed(iconRes) ? 4 : 2) | changed : changed) | 0x1b0;
        // The body is skipped only when iconRes is reported the same and dirty bit 0 (force
        // recomposition) is clear.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            modifier = Modifier.Companion;
            size = Dp.constructor_impl(44);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1401404416, dirty, -1, "dk.brarono.feature.common.station.popover.payment_method.add.card_type_picker.inner_views.CardItemIcon (CardItemIcon.kt:19)");
            }
            // dirty & 0xe forwards iconRes's change bits to painterResource.
            Painter painter = PainterResources_androidKt.painterResource(iconRes, restartComposer, dirty & 0xe);
            Modifier sizedModifier = SizeKt.size_3ABfNKs(modifier, size);
            // Every traceEventStart must be matched by a traceEventEnd; keep these pairs balanced.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2077413981, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-shapes> (OKThemes.kt:85)");
            }
            restartComposer.consume(AppShapes.LocalShapes);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // Sizing comes before clipping, so the shape is cut from the final 44 dp box.
            ImageKt.Image(painter, "", ClipKt.clip(sizedModifier, AppShapes.small), null, null, 0.0F, null, restartComposer, 48, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // The scope is null when no restart is needed. Otherwise it re-invokes this with the same
        // original arguments.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new VSpacerLambda(iconRes, modifier, size, changed));
        }
    }
}
