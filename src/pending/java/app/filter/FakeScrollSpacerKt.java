package app.filter;

import app.compose2.ComposeLambda2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public abstract class FakeScrollSpacerKt {
    /**
     * Fixed 20 dp wide spacer; it sets no height of its own.
     */
    public static final void fakeScrollSpacer(Composer $composer, int $changed) {
        $composer = $composer.startRestartGroup(1516825376);
        // Skips the body when the runtime reports nothing changed since the last composition.
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1516825376, $changed, -1, "dk.brarono.evcharging.remote.filter.connector_type_section.FakeScrollSpacer (FakeScrollSpacer.kt:12)");
            }

            SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), $composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        // The scope is null when nothing needs restarting, so the restart lambda is only
        // registered when one is returned.
        ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambda2($changed, 4));
        }
    }
}
