/*
 * Replays one of three composable cards with stored arguments when Compose recomposes it: variant
 * 0 calls confirmationHeader, 1 calls homeHeader and any other value calls okCardDetailCard, all
 * with the same argument order. The six-argument constructor always selects variant 2, while the
 * seven-argument one takes the variant from its last parameter.
 */
package app.evcharging.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.compose.screens.OkCardDetailCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LayoutContent implements Function2 {
    public final int variant;
    public final int body;
    public final String enabled;
    public final Function0 header;
    public final Modifier modifier;
    public final Painter pathString;
    public final String wifiName;

    /**
     * Painter comes third here but fifth in the other constructor; both fill the same fields, and
     * i becomes the stored changed flags.
     */
    public LayoutContent(String str, String str2, Painter painter, Function0 function0, Modifier modifier, int i) {
        this.variant = 2;
        this.enabled = str;
        this.wifiName = str2;
        this.pathString = painter;
        this.header = function0;
        this.modifier = modifier;
        this.body = i;
    }

    /**
     * i is the stored changed flags and i2 the variant; for example passing 6 and 1 later calls
     * homeHeader with flags built from 6 | 1 = 7.
     */
    public LayoutContent(String str, String str2, Function0 function0, Modifier modifier, Painter painter, int i, int i2) {
        this.variant = i2;
        this.enabled = str;
        this.wifiName = str2;
        this.header = function0;
        this.modifier = modifier;
        this.pathString = painter;
        this.body = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch ignores the incoming int and sets the lowest bit of body before
        // updateChangedFlags, so each replay is forced to recompose.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                RennoFenHeaderKt.confirmationHeader(RecomposeScopeImplKt.updateChangedFlags(this.body | 1), composer, this.modifier, this.pathString, this.enabled, this.wifiName, this.header);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                RennoFenHeaderKt.homeHeader(RecomposeScopeImplKt.updateChangedFlags(this.body | 1), composer2, this.modifier, this.pathString, this.enabled, this.wifiName, this.header);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                OkCardDetailCardKt.okCardDetailCard(RecomposeScopeImplKt.updateChangedFlags(this.body | 1), composer3, this.modifier, this.pathString, this.enabled, this.wifiName, this.header);
                return Unit.INSTANCE;
        }
    }
}
