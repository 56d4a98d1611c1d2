package app.composables;

import androidx.compose.material3.SheetState;

import ev.filter.ui.BrameZaBottomSheetKt;

import hz.i0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import sheetstate.SheetStateBlock;

import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.CleverConfirmationBottomSheetKt;
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingStopChargingErrorBottomSheetKt;
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsDetailsMapKt;
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVRestrictionBottomSheetKt;
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.StationDetailsActionFunction0;
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingLocationBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingInfoBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.SelectEndDateBottomSheetKt;
import shape.dk.okbil.pages.frontpage.uicomponents.FrontPageEVMapPopoverKt;
import shape.dk.okbil.pages.giftcard_campaign.screens.GiftCardActivationScreenKt;

/**
 * Runs one of several bottom sheet actions chosen by id, all using the same scope, sheet state and
 * callback. Any id outside 0 to 21 takes the default branch.
 */
public final class BottomSheetAction implements Function0 {
    /** Selects which bottom sheet action {@link #invoke} runs. */
    public final int id;
    public final CoroutineScope coroutineScope;
    public final SheetState sheetState;
    public final Function0 action;

    /**
     * The three constructors set the same fields. Only the parameter order differs, so callers
     * choose one by argument types.
     */
    public BottomSheetAction(CoroutineScope coroutineScope, Function0 function0, SheetState sheetState, int i) {
        this.id = i;
        this.coroutineScope = coroutineScope;
        this.action = function0;
        this.sheetState = sheetState;
    }

    public BottomSheetAction(CoroutineScope coroutineScope, SheetState sheetState, Function0 function0, int i) {
        this.id = i;
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Function0 function0 = this.action;
        SheetState sheetState = this.sheetState;
        CoroutineScope coroutineScope = this.coroutineScope;
        switch (i) {
            case 0:
                // The last SheetCoroutineBlock argument is its own tag, not the id. Ids 0, 1, 3
                // and 4 pass the same number, and the default passes 7.
                i0_2.s(coroutineScope, null, null, new SheetCoroutineBlock(sheetState, function0, null, 0), 3);
                return Unit.INSTANCE;
            case 1:
                i0_2.s(coroutineScope, null, null, new SheetCoroutineBlock(sheetState, function0, null, 1), 3);
                return Unit.INSTANCE;
            case 2:
                // Unlike the other branches, the callback is not handed to the block here.
                i0_2.s(coroutineScope, null, null, new SheetStateBlock(sheetState, null, 0), 3);
                // Runs as soon as the call above returns, without waiting for anything the block
                // does.
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                i0_2.s(coroutineScope, null, null, new SheetCoroutineBlock(sheetState, function0, null, 3), 3);
                return Unit.INSTANCE;
            case 4:
                i0_2.s(coroutineScope, null, null, new SheetCoroutineBlock(sheetState, function0, null, 4), 3);
                return Unit.INSTANCE;
            case 5:
                // Cases 5 to 18 return whatever the target returns rather than Unit.INSTANCE.
                return CleverConfirmationBottomSheetKt.DismissSheet$lambda$3$lambda$1(sheetState, coroutineScope, function0);
            case 6:
                return EVRoamingStopChargingErrorBottomSheetKt.EVRoamingStopChargingErrorSheetRouteWithBottomSheet$lambda$13$lambda$0(sheetState, coroutineScope, function0);
            case 7:
                return EVRoamingStopChargingErrorBottomSheetKt.EVRoamingStopChargingErrorSheetRouteWithBottomSheet$lambda$13$lambda$1(sheetState, coroutineScope, function0);
            case 8:
                return EVChargingStationsDetailsMapKt.EVStartChargingBottomSheet$lambda$3$lambda$0(sheetState, coroutineScope, function0);
            case 9:
                return EVRestrictionBottomSheetKt.EVRestrictionBottomSheet$lambda$0(sheetState, coroutineScope, function0);
            case 10:
                return EVRestrictionBottomSheetKt.EVRestrictionBottomSheet$lambda$1(sheetState, coroutineScope, function0);
            case 11:
                return ParkingLocationBottomSheetKt.ParkingLocationSheet$lambda$2$1$lambda$0(sheetState, coroutineScope, function0);
            case 12:
                return ParkingInfoBottomSheetKt.ParkingInfoBottomSheetUIContent$lambda$22$lambda$0(sheetState, coroutineScope, function0);
            case 13:
                return SelectEndDateBottomSheetKt.SelectEndDateBottomSheetKtUI$lambda$9$lambda$0(sheetState, coroutineScope, function0);
            case 14:
                return FrontPageEVMapPopoverKt.FrontPageEVStationDetailCard$lambda$8(sheetState, coroutineScope, function0);
            case 15:
                return FrontPageEVMapPopoverKt.FrontPageEVStationSelectionListItem$lambda$26$lambda$22$lambda$21(sheetState, coroutineScope, function0);
            case 16:
                return GiftCardActivationScreenKt.GiftCardActivatedBottomSheet$lambda$4$lambda$0(sheetState, coroutineScope, function0);
            case 17:
                return GiftCardActivationScreenKt.GiftCardActivatedBottomSheet$lambda$4$lambda$1(sheetState, coroutineScope, function0);
            case 18:
                return GiftCardActivationScreenKt.GiftCardActivatedBottomSheet$lambda$4$lambda$2(sheetState, coroutineScope, function0);
            case 19:
                // Cases 19 to 21 wrap the callback with tags 12, 11 and 9 before passing it to
                // showSheetThen.
                BrameZaBottomSheetKt.showSheetThen(sheetState, coroutineScope, new StationDetailsActionFunction0(12, function0));
                return Unit.INSTANCE;
            case 20:
                BrameZaBottomSheetKt.showSheetThen(sheetState, coroutineScope, new StationDetailsActionFunction0(11, function0));
                return Unit.INSTANCE;
            case 21:
                BrameZaBottomSheetKt.showSheetThen(sheetState, coroutineScope, new StationDetailsActionFunction0(9, function0));
                return Unit.INSTANCE;
            default:
                // Reached by every unlisted id, negative ones included.
                i0_2.s(coroutineScope, null, null, new SheetCoroutineBlock(sheetState, function0, null, 7), 3);
                return Unit.INSTANCE;
        }
    }

    public BottomSheetAction(Function0 function0, CoroutineScope coroutineScope, SheetState sheetState, int i) {
        this.id = i;
        this.action = function0;
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
    }
}
