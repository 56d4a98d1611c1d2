package shape.dk.okbil.pages.find.ev_charging.popover.uicomponents;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.parking.MapParkingViewModel;
import shape.dk.okbil.pages.find.parking.ParkingAreaSelectionUIKt;
import shape.dk.okbil.pages.find.parking.ParkingDaldaTraScreenKt;
import shape.dk.okbil.pages.find.parking.ParkingHeaderComposeViewKt;
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationViewKt;
import shape.dk.okbil.pages.find.parking.debug_tool.ParkingDebugToolScreenTag;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveInDriveOutSectionKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenKt;
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.GoToParkedVehicleScreenKt;
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListScreenKt;
import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkVehicleResponse;
import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkingDebugRequestComponent;
import shape.dk.okbil.pages.find.parking.di.ParkingEntryPoint;

/**
 * Zero-argument lambdas; kind selects the function whose result is returned.
 */
public final class DebugToolProvider implements Function0<Object> {
    /**
     * Kinds 0 to 28 select the listed functions, and any other value returns
     * ParkingEntryPoint.Companion.entryPoint(). Keep existing numbers stable, since callers pass
     * them as keys.
     */
    public final int kind;

    public DebugToolProvider(final int kind) {
        this.kind = kind;
    }

    /**
     * Returns the result of the function selected by kind.
     */
    @Override
    public Object invoke() {
        // The result is returned as Object, and its type differs from kind to kind. A caller must
        // cast to whatever the selected function produces; a wrong kind fails only at the caller's
        // cast.
        return switch (kind) {
            case 0 -> EVChargingHeaderKt.unitAction();
            case 1 -> MapParkingViewModel.createParkingAreaMarkerGenerator();
            case 2 -> ParkingAreaSelectionUIKt.onSelectionEmptyCallback();
            case 3 -> ParkingAreaSelectionUIKt.onPreviewDismissed();
            case 4 -> ParkingDaldaTraScreenKt.noOpPreviewAction();
            case 5 -> ParkingHeaderComposeViewKt.emptyHeaderContentAction();
            case 6 -> ParkingHeaderComposeViewKt.emptyNewHeaderPreviewAction();
            case 7 -> ParkingHeaderComposeViewKt.emptyParkingCardPreviewAction();
            case 8 -> ParkingAreaDistanceVerificationViewKt.bodyScreenNoOpConfirmAction();
            case 9 -> ParkingAreaDistanceVerificationViewKt.bodyScreenNoOpCancelAction();
            case 10 -> ParkingAreaDistanceVerificationViewKt.headerScreenNoOpFirstAction();
            // Kinds 13 and 14 call createSerializer on two different ParkingDebugToolScreenTag
            // members. Swapping them returns the serializer for the other screen tag.
            case 11 -> ParkingAreaDistanceVerificationViewKt.headerScreenNoOpSecondAction();
            case 12 -> ParkingAreaDistanceVerificationViewKt.headerScreenNoOpDismissAction();
            case 13 ->
                    ParkingDebugToolScreenTag.DriveScreen.createSerializer();
            case 14 ->
                    ParkingDebugToolScreenTag.ParkedVehicleScreen.createSerializer();
            case 15 -> DriveInDriveOutSectionKt.previewOnDriveInClick();
            case 16 -> DriveInDriveOutSectionKt.previewOnDriveOutClick();
            case 17 -> DriveInDriveOutSectionKt.previewOnClearLogClick();
            case 18 -> DriveScreenKt.onPreviewDriveInClick();
            case 19 -> DriveScreenKt.onPreviewDriveOutClick();
            case 20 -> DriveScreenKt.onPreviewClearLogClick();
            case 21 -> DriveScreenKt.onPreviewGoToParkedVehicleClick();
            case 22 -> GoToParkedVehicleScreenKt.noOpPreviewClick();
            case 23 -> ParkedVehicleListScreenKt.ignorePreviewAction();
            case 24 -> ParkedVehicleListScreenKt.ignoreThirdPreviewClick();
            case 25 -> ParkedVehicleListScreenKt.ignoreNullListPreviewClick();
            case 26 -> ParkedVehicleListScreenKt.ignoreSecondPreviewClick();
            case 27 -> ParkVehicleResponse.createParkedVehiclesSerializer();
            // Returns whatever getAuthorizationHeader yields on each call; nothing is cached here.
            case 28 -> ParkingDebugRequestComponent.Companion.getAuthorizationHeader();
            // Covers 29 and every other value, including negatives.
            default -> ParkingEntryPoint.Companion.entryPoint();
        };
    }
}
