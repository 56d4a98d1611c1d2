/*
 * Holds a text, a Modifier and a changed mask, and on invoke calls one of thirteen composables
 * chosen by variant. Each target takes the same four arguments: the adjusted mask, the Composer,
 * the Modifier and the text. Unlike ComposeCallWrapper, the caller supplies variant directly, and
 * invoke never reads its second argument. Every branch returns Unit.INSTANCE.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose3.ItemTextKt;
import app.charging.schedule.ScheduleLayoutKt;
import app.compose.lambdas2.RennoFenMiniCardLayoutKt;
import app.compose.lambdas4.CardComponents;
import app.compose.lambdas5.OkCardDisplay;
import app.config2.PaymentScreenKt;
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressStopButtonKt;
import app.ui.components.PopupHeader;
import app.settings.ui.AppDetails;
import product.confirm.FuelConfirmationInfoKt;
import filter.SliderThumbKt;
import selberix.accessgroups.TemporaryAccessSectionHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper2 implements Function2 {
    // Selects which composable call invoke performs.
    public final int variant;
    /**
     * Changed mask captured when the wrapper is built; each branch ORs in 1 before
     * updateChangedFlags, so a stored 4 becomes 5.
     */
    public final int changed;
    public final String text;
    public final Modifier modifier;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts the first argument to Composer, so a non-Composer argument fails with
        // ClassCastException before any composable runs.
        switch (this.variant) {
            case 0:
                // The mask comes first, then Composer, Modifier and text; every target in this
                // switch takes its arguments in that order.
                LabelKt.Label(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 1:
                ItemTextKt.ItemText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 2:
                ScheduleLayoutKt.ScheduleLayout(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 3:
                RennoFenMiniCardLayoutKt.RennoFenMiniCardLayout(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 4:
                SliderThumbKt.SliderThumb(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 5:
                AppDetails.Details(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 6:
                TemporaryAccessSectionHeader.Header(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 7:
                PopupHeader.Title(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 8:
                CardComponents.CardTitle(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 9:
                OkCardDisplay.Display(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 10:
                PaymentScreenKt.PaymentScreen(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            case 11:
                FuelConfirmationInfoKt.FuelConfirmationInfo(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
            // Covers variant 12 and also every other value outside 0 to 11, negatives included,
            // all of which render RennoFenProgressStopButton.
            default:
                RennoFenProgressStopButtonKt.RennoFenProgressStopButton(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), (Composer) obj, this.modifier, this.text);
                return Unit.INSTANCE;
        }
    }

    /**
     * Both constructors set the same four fields and differ only in whether text or modifier comes
     * first, so call sites can pass the two in either order.
     */
    public ComposeCallWrapper2(String text, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
    }

    public ComposeCallWrapper2(Modifier modifier, String text, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }
}
