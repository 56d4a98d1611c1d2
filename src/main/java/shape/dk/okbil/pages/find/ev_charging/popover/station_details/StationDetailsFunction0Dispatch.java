package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Compose 0-arg dispatch via switch (no-op callbacks)
public final class StationDetailsFunction0Dispatch implements Function0 {

    /**
     * Chooses one of 30 zero-argument targets: cases 0 to 28 plus default.
     */
    public final int index;

    public StationDetailsFunction0Dispatch(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Every target is an empty callback (a preview's or a parameter's {} default), so each
        // case returns Unit.
        // Case numbers do not follow the method suffixes. Indexes 9 to 12 call previewNoOpAction0,
        // 10, 11 and 12, then index 13 calls previewNoOpAction1 and index 21 calls
        // previewNoOpAction9.
        switch (this.index) {
            case 0:
                return Unit.INSTANCE; // EVChargingStationDetailsHeaderKt: emptyPreviewAction
            case 1:
                return Unit.INSTANCE; // EVChargingStationDetailsHeaderKt: emptyOKPreviewAction
            case 2:
                return Unit.INSTANCE; // EVChargingStationDetailsHeaderKt: emptyResOKPreviewAction
            case 3:
                return Unit.INSTANCE; // EVChargingStationDetailsHeaderKt: emptyHeaderAction
            case 4:
                return Unit.INSTANCE; // EVChargingStationDetailsHeaderKt: emptyIconAction
            case 5:
                return Unit.INSTANCE; // EVChargingStationDetailsHeaderKt: emptyRestrictedPreviewAction
            case 6:
                return Unit.INSTANCE; // EVChargingStationsDetailsMapKt: emptyContentLambda
            case 7:
                return Unit.INSTANCE; // EVChargingStationsDetailsMapKt: emptyPreviewLambda
            case 8:
                return Unit.INSTANCE; // EVChargingStationsDetailsMapKt: emptyBottomSheetLambda
            case 9:
                // Index 9 maps to suffix 0, so the order of indexes and suffixes diverges from
                // here on.
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction0
            case 10:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction10
            case 11:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction11
            case 12:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction12
            case 13:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction1
            case 14:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction2
            case 15:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction3
            case 16:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction4
            case 17:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction5
            case 18:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction6
            case 19:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction7
            case 20:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction8
            case 21:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: previewNoOpAction9
            case 22:
                return Unit.INSTANCE; // EVChargingStationsScreenKt: noOpRoamingAction
            case 23:
                return Unit.INSTANCE; // EVRestrictionBottomSheetKt: emptyMinHeightPreviewDismiss
            case 24:
                return Unit.INSTANCE; // EVRestrictionBottomSheetKt: emptyMaxPreviewDismiss
            case 25:
                return Unit.INSTANCE; // QRSectionKt: noOpQrClick
            case 26:
                return Unit.INSTANCE; // QRSectionKt: noOpNfcClick
            case 27:
                return Unit.INSTANCE; // RestrictionCardKt: RestrictionCardPreviewOnClick
            case 28:
                return Unit.INSTANCE; // EVChargingConfirmationHeaderKt: confirmationEmptyAction
            // Default covers every index from 29 up and all negatives, so headerEmptyAction is the
            // fallback for any unmapped value.
            default:
                return Unit.INSTANCE; // EVChargingHeaderKt: headerEmptyAction
        }
    }
}
