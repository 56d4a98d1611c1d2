package shape.dk.okbil.pages.find.ev_charging.popover.uicomponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import shape.dk.okbil.pages.find.parking.MapParkingViewModel;
import shape.dk.okbil.pages.find.parking.debug_tool.ParkingDebugToolScreenTag;
import shape.dk.okbil.pages.find.parking.debug_tool.request.ParkedVehicleDTO;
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
            case 0 -> Unit.INSTANCE; // EVChargingHeaderKt: unitAction
            case 1 -> MapParkingViewModel.createParkingAreaMarkerGenerator();
            case 2 -> Unit.INSTANCE; // ParkingAreaSelectionUIKt: onSelectionEmptyCallback
            case 3 -> Unit.INSTANCE; // ParkingAreaSelectionUIKt: onPreviewDismissed
            case 4 -> Unit.INSTANCE; // ParkingDaldaTraScreenKt: noOpPreviewAction
            case 5 -> Unit.INSTANCE; // ParkingHeaderComposeViewKt: emptyHeaderContentAction
            case 6 -> Unit.INSTANCE; // ParkingHeaderComposeViewKt: emptyNewHeaderPreviewAction
            case 7 -> Unit.INSTANCE; // ParkingHeaderComposeViewKt: emptyParkingCardPreviewAction
            case 8 -> Unit.INSTANCE; // ParkingAreaDistanceVerificationViewKt: bodyScreenNoOpConfirmAction
            case 9 -> Unit.INSTANCE; // ParkingAreaDistanceVerificationViewKt: bodyScreenNoOpCancelAction
            case 10 -> Unit.INSTANCE; // ParkingAreaDistanceVerificationViewKt: headerScreenNoOpFirstAction
            case 11 -> Unit.INSTANCE; // ParkingAreaDistanceVerificationViewKt: headerScreenNoOpSecondAction
            case 12 -> Unit.INSTANCE; // ParkingAreaDistanceVerificationViewKt: headerScreenNoOpDismissAction
            // Kinds 13 and 14 are the serializers of two different ParkingDebugToolScreenTag
            // members. Swapping them returns the serializer for the other screen tag. The empty
            // callbacks (previews' and parameters' {} defaults) return Unit, their target named.
            case 13 ->
                    ParkingDebugToolScreenTag.DriveScreen.INSTANCE.serializer();
            case 14 ->
                    ParkingDebugToolScreenTag.ParkedVehicleScreen.INSTANCE.serializer();
            case 15 -> Unit.INSTANCE; // DriveInDriveOutSectionKt: previewOnDriveInClick
            case 16 -> Unit.INSTANCE; // DriveInDriveOutSectionKt: previewOnDriveOutClick
            case 17 -> Unit.INSTANCE; // DriveInDriveOutSectionKt: previewOnClearLogClick
            case 18 -> Unit.INSTANCE; // DriveScreenKt: onPreviewDriveInClick
            case 19 -> Unit.INSTANCE; // DriveScreenKt: onPreviewDriveOutClick
            case 20 -> Unit.INSTANCE; // DriveScreenKt: onPreviewClearLogClick
            case 21 -> Unit.INSTANCE; // DriveScreenKt: onPreviewGoToParkedVehicleClick
            case 22 -> Unit.INSTANCE; // GoToParkedVehicleScreenKt: noOpPreviewClick
            case 23 -> Unit.INSTANCE; // ParkedVehicleListScreenKt: ignorePreviewAction
            case 24 -> Unit.INSTANCE; // ParkedVehicleListScreenKt: ignoreThirdPreviewClick
            case 25 -> Unit.INSTANCE; // ParkedVehicleListScreenKt: ignoreNullListPreviewClick
            case 26 -> Unit.INSTANCE; // ParkedVehicleListScreenKt: ignoreSecondPreviewClick
            // The parked vehicles list's serializer.
            case 27 -> BuiltinSerializersKt.ListSerializer(ParkedVehicleDTO.Companion.serializer());
            // The debug requests' Basic header (the companion's lazy value, encoded once).
            case 28 -> ParkingDebugRequestComponent.Companion.getAuthorizationHeaderStr();
            // Covers 29 and every other value, including negatives.
            default -> ParkingEntryPoint.Companion.getEntry();
        };
    }
}
