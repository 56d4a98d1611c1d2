package ui.compose.resources;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Dp;

import dk.brarono.okdevicekit.R;

public abstract class EVIconKt {
    public static final void EVIcon(Composer composer, int i) {
        Composer restartComposer = composer.startRestartGroup(-1173620824);
        // The body runs when the changed flags call for it. Otherwise the composer skips to the
        // end of the group and keeps the previous output.
        if (restartComposer.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1173620824, i, -1, "dk.brarono.evcharging.remote.filter.charging_speed_section.ui.ev_icon.EVIcon (EVIcon.kt:12)");
            }
            // The size is a fixed 32 dp square, and screen readers always announce the same
            // content description.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.icon_service_ev_medium, restartComposer, 0), "normal charging speed", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(32)), null, null, 0.0f, null, restartComposer, 432, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // A null scope means nothing read here can trigger a restart, so no restart callback is
        // registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart callback carries the original flags i.
            scope.updateScope(new shape.dk.okbil.pages.giftcard_campaign.screens.ScreenContentDispatcher(i, 29));
        }
    }
}
