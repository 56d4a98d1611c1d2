/*
 * Serves as the Function2 callback, taking a Composer and an Integer flags value, for many button
 * and section composables. invoke switches on variant and calls one render function with the
 * stored modifier, onClick, changed and defaults. Variants 0 and 12 rework one flags value with
 * updateChangedFlags and return Unit. Cases 1 to 11 and the default pass the raw values plus the
 * incoming int and return whatever the callee returns. Any variant above 12, or below 0, falls to
 * the onboarding button.
 */
package app.screens.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.popover.station_details.RestrictionCardKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveInDriveOutSectionKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.GoToParkedVehicleScreenKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.VehicleSelectionSectionKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideIntroKt;
import shape.dk.okbil.pages.find.parking.popover.mobilepay_note.ParkingMobilePayNoticeDialogKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionScreenKt;
import shape.dk.okbil.pages.frontpage.FrontPageScreenKt;
import shape.dk.okbil.pages.frontpage.foryou.MessagesRequirePermissionKt;
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingButtonsKt;

import app.components.ClickableComponents;

// Recomposition lambda shared by several screens; the variant selects the composable.
public final class ScreenDispatchLambda implements Function2 {

    /**
     * Picks the switch branch in invoke; the four-argument constructor fixes it at 12.
     */
    public final int variant;

    /**
     * Changed bits captured from the calling composable; variant 0 ORs 1 into it before
     * updateChangedFlags.
     */
    public final int changed;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Default-parameter bits; variant 12, unlike variant 0, puts these through updateChangedFlags
     * and passes changed on as it is.
     */
    public final int defaults;

    /**
     * Always yields variant 12, the clickable card branch.
     */
    public ScreenDispatchLambda(Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.variant = 12;
        this.changed = changed;
        this.onClick = onClick;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Every branch casts composerArg to Composer and flagsArg to Integer, so a wrong type
        // throws ClassCastException and a null flags value throws NullPointerException on
        // unboxing, even in branches 0 and 12 that discard the int.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // ORing in 1 sets the lowest changed bit before updateChangedFlags; for example
                // changed 4 goes in as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Argument order here is modifier, onClick, flags, composer, defaults, unlike the
                // later cases, where the composer comes after defaults.
                ActionItem.renderActionItem(modifier, this.onClick, updateChangedFlags, composer, defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                // Cases 1 to 11 and the default share one shape: the stored values plus this raw
                // int, with the callee's result returned as is.
                int intValue = (Integer) flagsArg;
                return ParkingMobilePayNoticeDialogKt.recomposeNoticeDialog(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return RestrictionCardKt.recomposeRestrictionCard(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return DriveInDriveOutSectionKt.recomposeDriveInButton(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return DriveInDriveOutSectionKt.recomposeDriveOutButton(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return DriveInDriveOutSectionKt.recomposeDriveInOutButton(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return GoToParkedVehicleScreenKt.recomposeGoToParkedVehicleButton(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return VehicleSelectionSectionKt.recomposeVehicleSelectionButton(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return CameraParkingGuideIntroKt.recomposeGuideIntroButton(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return ParkingProductSelectionScreenKt.recomposeProductSelectionButton(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return FrontPageScreenKt.recomposeFrontPageSection(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return MessagesRequirePermissionKt.recomposePermissionMessage(modifier, this.onClick, changed, defaults, composer, intValue);
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Here defaults, not changed, gets the OR with 1 and goes last, while changed
                // passes through untouched; for example defaults 2 goes in as 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(defaults | 1);
                ClickableComponents.clickableCard(modifier, this.onClick, changed, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Reached for variants above 12 or below 0; 12 is handled above, so the four-argument
            // constructor never lands here.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return OnboardingButtonsKt.recomposeOnboardingButton(modifier, this.onClick, changed, defaults, composer, intValue);
            }
        }
    }

    /**
     * Same fields as the constructor below; only whether Modifier or Function0 comes first
     * differs, so argument order picks the overload.
     */
    public ScreenDispatchLambda(Modifier modifier, Function0 onClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ScreenDispatchLambda(Function0 onClick, Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }
}
