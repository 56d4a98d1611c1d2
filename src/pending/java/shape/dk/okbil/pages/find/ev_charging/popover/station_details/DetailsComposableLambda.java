/*
 * Dispatches to one of thirty composables across the EV charging and parking screens, chosen by
 * the kind captured at construction. Each callee gets the captured int first, then the composer
 * and the Integer that Compose passes to invoke. Whatever the callee returns is returned
 * unchanged. The instance holds no other state, so each distinct kind number acts as a separate
 * lambda.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.EVChargingConfirmationHeaderKt;
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.EVChargingHeaderKt;
import shape.dk.okbil.pages.find.parking.ParkingAreaSelectionUIKt;
import shape.dk.okbil.pages.find.parking.ParkingDaldaTraScreenKt;
import shape.dk.okbil.pages.find.parking.ParkingHeaderComposeViewKt;
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationViewKt;
import shape.dk.okbil.pages.find.parking.debug_tool.ParkingDebugToolKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveInDriveOutSectionKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.EventLogViewKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.GoToParkedVehicleScreenKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.IsTakenByOtherProviderSwitchKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.VehicleSelectionSectionKt;
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedCarItemKt;

/**
 * Compose lambdas that call one of several composables, chosen by kind, passing the
 * captured int value as their first argument.
 */
public final class DetailsComposableLambda implements Function2<Composer, Integer, Object> {
    /**
     * Selects the callee: 0 through 28 map to fixed cases, and any other value, negative ones
     * included, reaches the default case.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument of every callee, ahead of the composer.
     */
    public final int changed;

    /**
     * Both parameters are int, so swapping them at a call site compiles but runs a different
     * composable: new DetailsComposableLambda(0, 5) runs case 5, previewHeaderIcons, with 0 first,
     * while (5, 0) runs case 0, renderPreview, with 5 first.
     */
    public DetailsComposableLambda(final int changed, final int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    /**
     * Invokes the composable selected by kind with the captured value.
     */
    @Override
    public Object invoke(final Composer composer, final Integer integer) {
        // The switch yields each callee's result directly, so invoke returns whatever that
        // composable returns rather than building its own Unit.
        return switch (kind) {
            // Kinds 0 to 11 call composables of this package without imports; kinds 12 onward call
            // the uicomponents and parking classes imported above.
            case 0 -> EVChargingStationDetailsHeaderKt.renderPreview(changed, composer, integer);
            case 1 -> EVChargingStationDetailsHeaderKt.renderRestrictedPreview(changed, composer, integer);
            case 2 -> EVChargingStationsDetailsMapKt.rerunPreview(changed, composer, integer);
            case 3 -> EVChargingStationsScreenKt.previewCommonContentRestricted(changed, composer, integer);
            case 4 -> EVChargingStationsScreenKt.previewCommonContentRoaming(changed, composer, integer);
            case 5 -> EVChargingStationsScreenKt.previewHeaderIcons(changed, composer, integer);
            case 6 ->
                    EVChargingStationsScreenKt.previewCommonContentRestrictedTemporary(changed, composer, integer);
            case 7 -> EVRestrictionBottomSheetKt.rerunMinHeightPreview(changed, composer, integer);
            case 8 -> OkChargerTitleKt.recomposePreviewOkChargerTitle(changed, composer, integer);
            case 9 -> QRSectionKt.recomposeQRSectionPreview(changed, composer, integer);
            case 10 -> RestrictionCardKt.RestrictionCardPreviewUpdate(changed, composer, integer);
            case 11 -> RoamingChargerTitleKt.PreviewRoamingChargerTitleUpdate(changed, composer, integer);
            case 12 ->
                    EVChargingConfirmationHeaderKt.invokePreviewEVChargingConfirmationHeader(changed, composer, integer);
            case 13 -> EVChargingHeaderKt.invokePreviewEVChargingHeader(changed, composer, integer);
            case 14 -> ParkingAreaSelectionUIKt.invokePreviewParkingAreaListItem(changed, composer, integer);
            case 15 -> ParkingAreaSelectionUIKt.invokePreviewSelection(changed, composer, integer);
            case 16 -> ParkingDaldaTraScreenKt.recomposeParkingDaldaTraPreview(changed, composer, integer);
            case 17 -> ParkingHeaderComposeViewKt.previewMiniParkingIconUpdate(changed, composer, integer);
            case 18 -> ParkingHeaderComposeViewKt.previewCameraParkingIconUpdate(changed, composer, integer);
            case 19 -> ParkingHeaderComposeViewKt.previewNewHeaderContentUpdate(changed, composer, integer);
            case 20 -> ParkingHeaderComposeViewKt.previewParkingCardHeaderUpdate(changed, composer, integer);
            case 21 -> ParkingAreaDistanceVerificationViewKt.recomposePreviewScreen(changed, composer, integer);
            // Kinds 22 to 28 and the default all call into the parking debug tool packages.
            case 22 -> ParkingDebugToolKt.restartPreviewNavGraph(changed, composer, integer);
            case 23 -> DriveInDriveOutSectionKt.previewDriveInDriveOutSection(changed, composer, integer);
            case 24 -> DriveScreenKt.updatePreviewParkingDebugToolScreen(changed, composer, integer);
            case 25 -> EventLogViewKt.previewEventLogView(changed, composer, integer);
            case 26 -> GoToParkedVehicleScreenKt.previewGoToParkedVehicleScreen(changed, composer, integer);
            case 27 -> IsTakenByOtherProviderSwitchKt.previewIsTakenByOtherProviderSwitch(changed, composer, integer);
            case 28 -> VehicleSelectionSectionKt.previewVehicleSelectionContent(changed, composer, integer);
            // Reached by kind 29 and by any number outside 0 to 28, so an unexpected kind still
            // calls previewParkedCarItemContent instead of failing.
            default -> ParkedCarItemKt.previewParkedCarItemContent(changed, composer, integer);
        };
    }
}
