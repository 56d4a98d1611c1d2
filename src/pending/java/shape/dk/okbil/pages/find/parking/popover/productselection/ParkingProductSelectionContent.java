package shape.dk.okbil.pages.find.parking.popover.productselection;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.popover.progress.CameraParkingAgreementBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingAnimationKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressMessageWithButtonKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressScreenKt;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreenKt;
import shape.dk.okbil.pages.frontpage.DebugMenuDropdownKt;
import shape.dk.okbil.pages.frontpage.FrontPageBusinessScreenKt;
import shape.dk.okbil.pages.frontpage.FrontPageScreenKt;
import shape.dk.okbil.pages.frontpage.active_transaction.ActiveTransactionPanelKt;
import shape.dk.okbil.pages.frontpage.foryou.MessagesContentKt;
import shape.dk.okbil.pages.frontpage.foryou.MessagesRequirePermissionKt;
import shape.dk.okbil.pages.frontpage.foryou.MessagesSectionKt;
import shape.dk.okbil.pages.frontpage.uicomponents.EVMapPopoverItemKt;
import shape.dk.okbil.pages.frontpage.uicomponents.FrontPageEVMapPopoverKt;
import shape.dk.okbil.pages.frontpage.uicomponents.MicroOnboardingFlowIntroCardKt;
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBottomSheetKt;

/**
 * Shared Composer callback for thirty screens. It passes one captured int, plus the Composer and
 * int it is invoked with, to the recompose helper chosen by caseIndex.
 */
public final class ParkingProductSelectionContent implements Function2 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ int value;

    /**
     * Arguments arrive as value then caseIndex, the reverse of the field order. For example,
     * ParkingProductSelectionContent(3, 0) stores value 3 and selects case 0.
     */
    public /* synthetic */ ParkingProductSelectionContent(int i, int i2) {
        this.caseIndex = i2;
        this.value = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        final int caseIndex = this.caseIndex;
        final Composer composer2 = (Composer) composer;
        // The cast unboxes an Integer. A null second argument throws NullPointerException here and
        // a non-Integer throws ClassCastException, both before any case runs.
        final int intValue = (int) obj;
        // Indexes 0 to 28 are explicit, and anything else, negative included, goes to
        // WhatsNewBottomSheetKt. Reordering cases shifts every existing caller's index.
        switch (caseIndex) {
            // Every helper receives the same three values. What value means depends on the helper
            // that reads it, and nothing here checks it.
            case 0:
                return ParkingVehicleSelectionLayoutKt.recompose1(this.value, composer2, intValue);
            case 1:
                return ParkingVehicleSelectionLayoutKt.recompose2(this.value, composer2, intValue);
            case 2:
                return ParkingVehicleSelectionLayoutKt.recompose3(this.value, composer2, intValue);
            case 3:
                return SelectEndDateBottomSheetKt.recompose(this.value, composer2, intValue);
            case 4:
                return CameraParkingAgreementBottomSheetKt.recompose1(this.value, composer2, intValue);
            case 5:
                return CameraParkingAgreementBottomSheetKt.recompose2(this.value, composer2, intValue);
            case 6:
                return ParkingAnimationKt.recompose(this.value, composer2, intValue);
            case 7:
                return ParkingProgressMessageWithButtonKt.recompose(this.value, composer2, intValue);
            case 8:
                return ParkingProgressScreenKt.recompose1(this.value, composer2, intValue);
            case 9:
                return ParkingProgressScreenKt.recompose2(this.value, composer2, intValue);
            case 10:
                return ParkingProgressScreenKt.recompose3(this.value, composer2, intValue);
            case 11:
                return ParkingTorriLorScreenKt.recompose(this.value, composer2, intValue);
            case 12:
                return DebugMenuDropdownKt.recompose(this.value, composer2, intValue);
            case 13:
                return FrontPageBusinessScreenKt.recompose(this.value, composer2, intValue);
            case 14:
                return FrontPageScreenKt.recompose1(this.value, composer2, intValue);
            case 15:
                return FrontPageScreenKt.recompose2(this.value, composer2, intValue);
            case 16:
                return FrontPageScreenKt.recompose3(this.value, composer2, intValue);
            case 17:
                return ActiveTransactionPanelKt.recompose(this.value, composer2, intValue);
            case 18:
                return MessagesContentKt.recompose1(this.value, composer2, intValue);
            case 19:
                return MessagesContentKt.recompose2(this.value, composer2, intValue);
            case 20:
                return MessagesContentKt.recompose3(this.value, composer2, intValue);
            case 21:
                return MessagesRequirePermissionKt.recompose(this.value, composer2, intValue);
            case 22:
                return MessagesSectionKt.recompose1(this.value, composer2, intValue);
            case 23:
                return MessagesSectionKt.recompose2(this.value, composer2, intValue);
            case 24:
                return MessagesSectionKt.recompose3(this.value, composer2, intValue);
            case 25:
                return EVMapPopoverItemKt.recompose1(this.value, composer2, intValue);
            case 26:
                return EVMapPopoverItemKt.recompose2(this.value, composer2, intValue);
            case 27:
                return FrontPageEVMapPopoverKt.recompose(this.value, composer2, intValue);
            case 28:
                return MicroOnboardingFlowIntroCardKt.recompose(this.value, composer2, intValue);
            default:
                return WhatsNewBottomSheetKt.recompose(this.value, composer2, intValue);
        }
    }
}
