package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.ComposableSingletons$EVChargingConfirmationHeaderKt;
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.ComposableSingletons$EVChargingHeaderKt;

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
        // Case numbers do not follow the method suffixes. Indexes 9 to 12 call previewNoOpAction0,
        // 10, 11 and 12, then index 13 calls previewNoOpAction1 and index 21 calls
        // previewNoOpAction9.
        switch (this.index) {
            case 0:
                return EVChargingStationDetailsHeaderKt.emptyPreviewAction();
            case 1:
                return EVChargingStationDetailsHeaderKt.emptyOKPreviewAction();
            case 2:
                return EVChargingStationDetailsHeaderKt.emptyResOKPreviewAction();
            case 3:
                return EVChargingStationDetailsHeaderKt.emptyHeaderAction();
            case 4:
                return EVChargingStationDetailsHeaderKt.emptyIconAction();
            case 5:
                return EVChargingStationDetailsHeaderKt.emptyRestrictedPreviewAction();
            case 6:
                return EVChargingStationsDetailsMapKt.emptyContentLambda();
            case 7:
                return EVChargingStationsDetailsMapKt.emptyPreviewLambda();
            case 8:
                return EVChargingStationsDetailsMapKt.emptyBottomSheetLambda();
            case 9:
                // Index 9 maps to suffix 0, so the order of indexes and suffixes diverges from
                // here on.
                return EVChargingStationsScreenKt.previewNoOpAction0();
            case 10:
                return EVChargingStationsScreenKt.previewNoOpAction10();
            case 11:
                return EVChargingStationsScreenKt.previewNoOpAction11();
            case 12:
                return EVChargingStationsScreenKt.previewNoOpAction12();
            case 13:
                return EVChargingStationsScreenKt.previewNoOpAction1();
            case 14:
                return EVChargingStationsScreenKt.previewNoOpAction2();
            case 15:
                return EVChargingStationsScreenKt.previewNoOpAction3();
            case 16:
                return EVChargingStationsScreenKt.previewNoOpAction4();
            case 17:
                return EVChargingStationsScreenKt.previewNoOpAction5();
            case 18:
                return EVChargingStationsScreenKt.previewNoOpAction6();
            case 19:
                return EVChargingStationsScreenKt.previewNoOpAction7();
            case 20:
                return EVChargingStationsScreenKt.previewNoOpAction8();
            case 21:
                return EVChargingStationsScreenKt.previewNoOpAction9();
            case 22:
                return EVChargingStationsScreenKt.noOpRoamingAction();
            case 23:
                return EVRestrictionBottomSheetKt.emptyMinHeightPreviewDismiss();
            case 24:
                return EVRestrictionBottomSheetKt.emptyMaxPreviewDismiss();
            case 25:
                return QRSectionKt.noOpQrClick();
            case 26:
                return QRSectionKt.noOpNfcClick();
            case 27:
                return RestrictionCardKt.RestrictionCardPreviewOnClick();
            case 28:
                return ComposableSingletons$EVChargingConfirmationHeaderKt.confirmationEmptyAction();
            // Default covers every index from 29 up and all negatives, so headerEmptyAction is the
            // fallback for any unmapped value.
            default:
                return ComposableSingletons$EVChargingHeaderKt.headerEmptyAction();
        }
    }
}
