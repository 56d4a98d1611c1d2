package app.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.feature.common.station.popover.wash.safetyinfo.ui.WashSafetyItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsScreenKt;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreenKt;
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.parking.ActiveParkingCardKt;
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingTextsKt;

/**
 * Restart callback for composables that take a modifier and a title; kind picks the target.
 */
public final class ComposableLambda2 implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String title;
    public final int changed;
    public final int defaults;

    /**
     * The overloads differ only in parameter order, and each one fixes its own kind.
     */
    public ComposableLambda2(Modifier modifier, String title, int changed, int defaults) {
        this.kind = 2;
        this.modifier = modifier;
        this.title = title;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposableLambda2(String title, int changed, Modifier modifier, int defaults) {
        this.kind = 1;
        this.title = title;
        this.changed = changed;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    /**
     * Any kind above 5 falls through to the title-text branch.
     */
    public ComposableLambda2(String title, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // Bit 0 forces the restarted call to run its body instead of skipping it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SectionTitleKt.SectionTitle(this.modifier, this.title, composer, updateChangedFlags, this.defaults);
                return Unit.a;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) flagsObject).intValue();
                // Unlike kind 0, the force bit goes into the value stored as defaults, which is
                // passed last; the stored changed value is passed through as it is.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaults | 1);
                WashSafetyItemKt.WashSafetyItem(this.modifier, this.title, composer, this.changed, updateChangedFlags);
                return Unit.a;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                // From here on, the raw flags go to the target and its result becomes the result
                // of invoke.
                int intValue = ((Integer) flagsObject).intValue();
                return EVChargingStationsScreenKt.recomposeAccessTypeGroupTitle(this.modifier, this.title, this.changed, this.defaults, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                return ParkingTorriLorScreenKt.invokeCoopMembership(this.modifier, this.title, this.changed, this.defaults, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                return ActiveParkingCardKt.vehicleIdentifierRecompose(this.modifier, this.title, this.changed, this.defaults, composer, intValue);
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                return OnboardingTextsKt.invokeSubtitleText(this.modifier, this.title, this.changed, this.defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                return OnboardingTextsKt.invokeTitleText(this.modifier, this.title, this.changed, this.defaults, composer, intValue);
            }
        }
    }
}
