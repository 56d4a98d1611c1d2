/*
 * Stores the arguments of one composable call so the Compose runtime can replay it on
 * recomposition. invoke casts its first argument to the Composer and ignores the second. It then
 * passes the saved dark mode flag, modifier and change flags to the composable that kind selects.
 */
package dk.brarono.feature.common.station.popover.wash.safetyinfo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.compose4.VelteTecSubscriptionsDetailsScreenKt;
import app.ui.previews.EVOnboardingInvitationScreenKt;

/**
 * Recomposes one of several composables taking a dark mode flag and a modifier;
 * {@code kind} selects which one.
 */
public final class SafetyInfoLambda implements Function2 {
    public final boolean $isDarkMode$inlined;
    public final Modifier $modifier;
    /**
     * Change flags from the original call; they are reused, not recomputed, each time the call is
     * replayed.
     */
    public final int $$changed$inlined;
    public final int kind;

    public SafetyInfoLambda(final boolean isDarkMode$inlined, final Modifier $modifier, final int $$changed$inlined, int kind) {
        this.kind = kind;
        this.$isDarkMode$inlined = isDarkMode$inlined;
        this.$modifier = $modifier;
        this.$$changed$inlined = $$changed$inlined;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        // kind 0 and 1 pick their own composable; any other value, negative included, falls to
        // VelteTecHeader, so an unexpected kind never throws.
        switch (this.kind) {
            case 0: {
                // ORing in 0x1 sets the lowest change bit before updateChangedFlags adjusts the
                // flags, which Compose reads as a forced recomposition of the replayed call; the
                // other two cases do the same.
                SecurityInfoTextContentKt.SecurityInfoTextContent(this.$isDarkMode$inlined, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed$inlined | 0x1));
                return Unit.INSTANCE;
            }
            case 1: {
                EVOnboardingInvitationScreenKt.EVOnboardingInvitationBackgroundImage(this.$isDarkMode$inlined, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed$inlined | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                VelteTecSubscriptionsDetailsScreenKt.VelteTecHeader(this.$isDarkMode$inlined, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed$inlined | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
