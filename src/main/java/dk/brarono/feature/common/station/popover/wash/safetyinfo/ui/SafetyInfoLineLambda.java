/*
 * Replays a Section call for one line of safety info text. invoke casts its first argument to the
 * Composer and ignores the second. It passes the saved text, model list, line type and modifier
 * back to Section together with the saved change flags.
 */
package dk.brarono.feature.common.station.popover.wash.safetyinfo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Recomposes a single section line of the safety info text.
 */
public final class SafetyInfoLineLambda implements Function2 {
    public final ImmutableList $model$inlined;
    public final Modifier $modifier;
    public final String $text$inlined;
    public final int $$changed$inlined;
    public final int $$changed$inlined2;
    public final LineType lineType;

    public SafetyInfoLineLambda(final String $text$inlined, final ImmutableList $model$inlined, final LineType lineType, final Modifier $modifier, final int $$changed$inlined, final int $$changed$inlined2) {
        this.$text$inlined = $text$inlined;
        this.$model$inlined = $model$inlined;
        this.lineType = lineType;
        this.$modifier = $modifier;
        this.$$changed$inlined = $$changed$inlined;
        this.$$changed$inlined2 = $$changed$inlined2;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        // Only the first flag set gets bit 0 forced and goes through updateChangedFlags; the
        // second is passed exactly as captured.
        SecurityInfoTextContentKt.Section(this.$text$inlined, this.$model$inlined, this.lineType, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed$inlined | 0x1), this.$$changed$inlined2);
        return Unit.INSTANCE;
    }
}
