/*
 * Captures the arguments of one of two composables and replays them when Compose calls it with a
 * composer: kind 0 calls EVChargingHeader and kind 1 calls
 * WashSelectProgramScreenKt.ScreenContent. The two constructors fill the same loosely typed fields
 * with different things, and invoke casts them back according to kind, so a field's meaning
 * depends on which constructor ran. Both paths set the lowest bit of the captured change bits
 * before updateChangedFlags and pass otherBits unchanged. The Integer argument of invoke is not
 * used.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.uicomponents;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.popover.DaldaTraHeaderState;

import actions2.WashSelectProgramUiState;

import wash.selectprogram.ui.WashSelectProgramScreenKt;

/**
 * Header content lambdas: kind 0 forwards the captured values to invokeEVChargingHeader,
 * kind 1 forwards them to WashSelectProgramScreen.ScreenContent.
 */
public final class HeaderComposableContent implements Function2<Composer, Integer, Object> {
    /**
     * This is 0 or 1, fixed by the constructor used; invoke treats every value other than 1 as
     * kind 0.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * For kind 0 this is the header's content lambda; for kind 1 it is the isFavorite supplier,
     * cast back to Function0.
     */
    public final Function contentSlot;
    public final Modifier modifier;
    public final Object label;
    /**
     * For kind 0 this is an Integer; for kind 1 it is the actions function.
     */
    public final Object extra;
    public final Function0<Unit> onClick;
    /**
     * These are the captured change flags; invoke sets bit 0 before updateChangedFlags, so 6
     * becomes 7 while 7 stays 7.
     */
    public final int changedBits;
    public final int otherBits;

    public HeaderComposableContent(final String first, final String second,
                                   final Function2<? super Composer, ? super Integer, Unit> content,
                                   final Modifier modifier, final String label, final Integer extra,
                                   final Function0<Unit> onClick, final int changedBits,
                                   final int otherBits) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.contentSlot = content;
        this.modifier = modifier;
        this.label = label;
        this.extra = extra;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.otherBits = otherBits;
    }

    /**
     * kind 1: captures the arguments of WashSelectProgramScreen.ScreenContent.
     */
    public HeaderComposableContent(final DaldaTraHeaderState state, final WashSelectProgramUiState uiState,
                                   final Modifier modifier,
                                   final Function1<String, Unit> onFavoriteClick,
                                   final Function0<Unit> onBackClick,
                                   final Function0<Boolean> isFavorite,
                                   final Function1 actions,
                                   final int changedBits, final int otherBits) {
        this.kind = 1;
        this.first = state;
        this.second = uiState;
        this.modifier = modifier;
        // label and contentSlot hold callbacks here, so they may only be read through the kind 1
        // casts in invoke.
        this.label = onFavoriteClick;
        this.onClick = onBackClick;
        this.contentSlot = isFavorite;
        this.extra = actions;
        this.changedBits = changedBits;
        this.otherBits = otherBits;
    }

    /**
     * Invokes the composable selected by kind with the captured values.
     */
    @Override
    public Object invoke(final Composer composer, final Integer integer) {
        if (kind == 1) {
            // The argument order must match ScreenContent's parameters; a field of the wrong type
            // fails only when invoke runs, as a ClassCastException at its cast.
            WashSelectProgramScreenKt.ScreenContent(
                    (DaldaTraHeaderState) first,
                    (WashSelectProgramUiState) second,
                    modifier,
                    (Function1) label,
                    onClick,
                    (Function0) contentSlot,
                    (Function1) extra,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                    otherBits
            );
            return Unit.INSTANCE;
        }
        // Kind 0 recomposes the header the same way: changedBits with the lowest bit set, and
        // otherBits (its defaults) as captured.
        EVChargingHeaderKt.EVChargingHeader(
                (String) first,
                (String) second,
                (Function2<? super Composer, ? super Integer, Unit>) contentSlot,
                modifier,
                (String) label,
                (Integer) extra,
                onClick,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changedBits | 1),
                otherBits
        );
        return Unit.INSTANCE;
    }
}
