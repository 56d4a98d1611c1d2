/*
 * Composable content lambda that hands a list and a modifier to one of three list layouts, chosen
 * by kind: car information row, color code layout or sponsor carousel.
 */
package app.vehicle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.evcharging.colorcodes.RennoFenColorCodesLayoutKt;

import sponsor.ui.SponsorSectionKtKt;

public final class ListContentLambda implements Function2 {
    public final int changedFlags;

    public final int kind;

    /**
     * A raw List, passed unchanged to whichever layout kind selects.
     */
    public final List items;

    public final Modifier modifier;

    public ListContentLambda(List items, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Kind 0 draws CarInformationRow and kind 1 draws RennoFenColorCodesLayout; any other
        // value draws SponsorCarousel. The first and third of these take a trailing 0, and each
        // gets changedFlags with bit 0 set.
        switch (kind) {
            case 0:
                CarDetailCardKt.CarInformationRow(this.items, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 1:
                RennoFenColorCodesLayoutKt.RennoFenColorCodesLayout(this.items, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                SponsorSectionKtKt.SponsorCarousel(this.items, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
