/*
 * Holds no captured state and picks one of thirty static targets by index, returning the target's
 * result unchanged. Nearly every target takes a Composer and boxed changed flags and belongs to EV
 * charging, parking or debug menu screens, but index 21 takes a CameraParkingSelectableVehicle and
 * a Boolean instead. invoke casts its arguments per branch, so the caller must pass the types the
 * chosen index expects, or the call throws ClassCastException.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.ComposableSingletons$EVChargingConfirmationHeaderKt;
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.ComposableSingletons$EVChargingHeaderKt;
import shape.dk.okbil.pages.find.parking.ComposableSingletons$ParkingDaldaTraScreenKt;
import shape.dk.okbil.pages.find.parking.ComposableSingletons$ParkingHeaderComposeViewKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.finished.ComposableSingletons$CameraParkingFinishedScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.ComposableSingletons$CameraParkingGuideIntroKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectableVehicle;
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingLocationBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingInfoBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.SelectEndDateBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ComposableSingletons$ParkingProgressScreenKt;
import shape.dk.okbil.pages.frontpage.ComposableSingletons$DebugMenuDropdownKt;

// Compose 2-arg dispatch via switch (previews and static content)
public final class StationDetailsComposableDispatch implements Function2 {

    /**
     * Fixed for the life of the instance. No range check is made, so any value outside 0 to 28
     * falls to the default branch.
     */
    public final int index;

    public StationDetailsComposableDispatch(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                // Indexes 0 to 5 reach previews from the station details header.
                return ComposableSingletons$EVChargingStationDetailsHeaderKt.CloseIconPreview((Composer) obj, (Integer) obj2);
            case 1:
                return ComposableSingletons$EVChargingStationDetailsHeaderKt.EvIconPreview((Composer) obj, (Integer) obj2);
            case 2:
                return ComposableSingletons$EVChargingStationDetailsHeaderKt.EvIconWithBadgePreview((Composer) obj, (Integer) obj2);
            case 3:
                return ComposableSingletons$EVChargingStationDetailsHeaderKt.BadgedEvIconPreview((Composer) obj, (Integer) obj2);
            case 4:
                return ComposableSingletons$EVChargingStationDetailsHeaderKt.ArlTextPreview((Composer) obj, (Integer) obj2);
            case 5:
                return ComposableSingletons$EVChargingStationDetailsHeaderKt.CircledIconPreview((Composer) obj, (Integer) obj2);
            case 6:
                // Indexes 6 to 8 reach previews from the stations screen and from the QR and NFC
                // section.
                return ComposableSingletons$EVChargingStationsScreenKt.ScreenCloseIconPreview((Composer) obj, (Integer) obj2);
            case 7:
                return ComposableSingletons$QRSectionKt.NfcSectionPreview((Composer) obj, (Integer) obj2);
            case 8:
                return ComposableSingletons$QRSectionKt.QrSectionPreview((Composer) obj, (Integer) obj2);
            case 9:
                // Indexes 9, 22, 23 and 24 call functions in bottom sheet files rather than
                // composable singletons, with the same Composer and Integer arguments.
                return EVRestrictionBottomSheetKt.zeroWindowInsets((Composer) obj, (Integer) obj2);
            case 10:
                // Indexes 10 to 13 reach the close icons and close buttons of the confirmation
                // header and the charging header.
                return ComposableSingletons$EVChargingConfirmationHeaderKt.confirmationCloseIcon((Composer) obj, (Integer) obj2);
            case 11:
                return ComposableSingletons$EVChargingConfirmationHeaderKt.confirmationCloseButton((Composer) obj, (Integer) obj2);
            case 12:
                return ComposableSingletons$EVChargingHeaderKt.headerCloseIcon((Composer) obj, (Integer) obj2);
            case 13:
                return ComposableSingletons$EVChargingHeaderKt.headerCloseButton((Composer) obj, (Integer) obj2);
            case 14:
                // Indexes 14 to 20 reach parking screen content: the card header preview, the
                // inactive and active mini parking icons, and camera parking onboarding content.
                return ComposableSingletons$ParkingDaldaTraScreenKt.cardHeaderPreview((Composer) obj, (Integer) obj2);
            case 15:
                return ComposableSingletons$ParkingHeaderComposeViewKt.inactiveMiniParkingIcon((Composer) obj, (Integer) obj2);
            case 16:
                return ComposableSingletons$ParkingHeaderComposeViewKt.activeMiniParkingIcon((Composer) obj, (Integer) obj2);
            case 17:
                return ComposableSingletons$CameraParkingFinishedScreenKt.invokeLambda((Composer) obj, (Integer) obj2);
            case 18:
                return ComposableSingletons$CameraParkingGuideIntroKt.ArrowDownIconContent((Composer) obj, (Integer) obj2);
            case 19:
                return ComposableSingletons$CameraParkingGuideIntroKt.EnterCrossImageContent((Composer) obj, (Integer) obj2);
            case 20:
                return ComposableSingletons$CameraParkingGuideIntroKt.ParkingIconContent((Composer) obj, (Integer) obj2);
            case 21:
                // Here the first argument is a vehicle and the second a Boolean, not a Composer
                // and flags, so passing Compose arguments to index 21 fails the casts.
                return CameraParkingSelectVehicleScreenKt.ignoreVehicleCheck((CameraParkingSelectableVehicle) obj, (Boolean) obj2);
            case 22:
                return ParkingLocationBottomSheetKt.navigationBarInsets((Composer) obj, (Integer) obj2);
            case 23:
                return ParkingInfoBottomSheetKt.waterfallInsets((Composer) obj, (Integer) obj2);
            case 24:
                return SelectEndDateBottomSheetKt.navigationBarInsets((Composer) obj, (Integer) obj2);
            case 25:
                // Index 25 reaches content from the parking progress screen.
                return ComposableSingletons$ParkingProgressScreenKt.invokeStopButtonPreviewContent((Composer) obj, (Integer) obj2);
            case 26:
                // Indexes 26 to 28 and the default reach the icon and labels of the debug menu
                // dropdown.
                return ComposableSingletons$DebugMenuDropdownKt.menuButtonIcon((Composer) obj, (Integer) obj2);
            case 27:
                return ComposableSingletons$DebugMenuDropdownKt.menuItemLabel((Composer) obj, (Integer) obj2);
            case 28:
                return ComposableSingletons$DebugMenuDropdownKt.menuItemTrailingIcon((Composer) obj, (Integer) obj2);
            // Index 29 and every other unmatched value, negative ones included, land here.
            default:
                return ComposableSingletons$DebugMenuDropdownKt.menuItemLeadingIcon((Composer) obj, (Integer) obj2);
        }
    }
}
