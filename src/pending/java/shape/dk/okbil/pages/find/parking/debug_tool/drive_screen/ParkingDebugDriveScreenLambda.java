package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen;

import androidx.compose.animation.core.KeyframesSpec;

import app.addvehicle.VehicleSelectInfo;
import app.databinding5.MessageItem;
import app.flow.PermissionRequest;

import dk.brarono.okbilistkit.features.features.FindStationMapFeature;
import dk.brarono.okdevicekit.entities.Vehicle;
import dk.brarono.parkingkit.entities.SuggestedParkingDuration;

import kotlin.jvm.functions.Function1;

import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ComposableSingletons$ParkedVehicleSearchBarKt;
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingNavigationViewModel;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideIntroKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleViewModel;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectableVehicle;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.CameraParkingSelectVehicleCellKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.ComposableSingletons$CameraParkingSelectVehiclePrivacyCellKt;
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmScreenKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionScreenKt;
import shape.dk.okbil.pages.find.station.MapStationsViewModel;
import shape.dk.okbil.pages.frontpage.DebugMenuDropdownKt;
import shape.dk.okbil.pages.frontpage.FrontPageBusinessScreenKt;

/**
 * Thirty one-argument lambdas from several screens, none of which capture state, share this class.
 * The selector picks which body runs and fixes the type p0 must have: selector 2 needs a Vehicle
 * and selector 10 a KeyframesSpecConfig, for example.
 */
public final class ParkingDebugDriveScreenLambda implements Function1 {
    // Chooses which lambda body invoke() runs.
    public final int selector;

    public ParkingDebugDriveScreenLambda(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object p0) {
        // The casts are unchecked, so a p0 of the wrong type for the selector throws
        // ClassCastException before the target method is reached.
        switch (selector) {
            // Selector values are positional. Inserting or renumbering a case silently changes
            // which body every existing instance runs.
            case 0:
                return ComposableSingletons$IsTakenByOtherProviderSwitchKt.onSwitchEnabledChange((Boolean) p0);

            case 1:
                return ComposableSingletons$IsTakenByOtherProviderSwitchKt.onSwitchDisabledChange((Boolean) p0);

            case 2:
                return DriveScreenKt.onPreviewClickVehicle((Vehicle) p0);

            case 3:
                return DriveScreenKt.onPreviewIsTakenChanged((Boolean) p0);

            case 4:
                return VehicleSelectionSectionKt.ignoreVehicleClick((Vehicle) p0);

            case 5:
                return ComposableSingletons$ParkedVehicleSearchBarKt.ignoreFirstQuery((String) p0);

            case 6:
                return ComposableSingletons$ParkedVehicleSearchBarKt.ignoreSecondQuery((String) p0);

            case 7:
                return ParkedVehicleListScreenKt.ignorePreviewText((String) p0);

            case 8:
                return ParkedVehicleListScreenKt.ignoreNullListText((String) p0);

            case 9:
                return CameraParkingNavigationViewModel.consumeItem((MessageItem) p0);

            case 10:
                return CameraParkingGuideIntroKt.buildNextButtonKeyframes((KeyframesSpec.KeyframesSpecConfig) p0);

            case 11:
                return CameraParkingSelectVehicleScreenKt.ignoreVehicle((CameraParkingSelectableVehicle) p0);

            case 12:
                return CameraParkingSelectVehicleScreenKt.ignorePrivacyChange((Boolean) p0);

            case 13:
                return CameraParkingSelectVehicleScreenKt.ignoreTitleRequest((String) p0);

            case 14:
                return CameraParkingSelectVehicleScreenKt.ignoreCheckChange((Boolean) p0);

            case 15:
                return CameraParkingSelectVehicleScreenKt.vehicleKey((CameraParkingSelectableVehicle) p0);

            case 16:
                return CameraParkingSelectVehicleViewModel.resetRegisterStateToLoading((CameraParkingSelectableVehicle) p0);

            case 17:
                return CameraParkingSelectVehicleCellKt.ignoreCheckedState((Boolean) p0);

            case 18:
                return CameraParkingSelectVehicleCellKt.ignoreFlag((Boolean) p0);

            case 19:
                return CameraParkingSelectVehicleCellKt.ignoreToggle((Boolean) p0);

            case 20:
                return CameraParkingSelectVehicleCellKt.ignoreCheckChange((Boolean) p0);

            case 21:
                return ComposableSingletons$CameraParkingSelectVehiclePrivacyCellKt.noOpPrivacyToggleHandler((Boolean) p0);

            case 22:
                return ComposableSingletons$CameraParkingSelectVehiclePrivacyCellKt.noOpPrivacyChangeHandler((Boolean) p0);

            case 23:
                return ParkingConfirmScreenKt.emptyVehicleSelectedAction((VehicleSelectInfo) p0);

            case 24:
                return ParkingProductSelectionScreenKt.ignoreDurationSelection((SuggestedParkingDuration) p0);

            case 25:
                return ParkingProductSelectionScreenKt.ignoreVehicleSelection((VehicleSelectInfo) p0);

            case 26:
                return ParkingProductSelectionScreenKt.ignoreSuggestedDuration((SuggestedParkingDuration) p0);

            case 27:
                return MapStationsViewModel.postPause((FindStationMapFeature) p0);

            case 28:
                return DebugMenuDropdownKt.previewLambda0((Boolean) p0);

            // Every selector outside 0 to 28, including negative ones, ends up here and requires
            // p0 to be a PermissionRequest.
            default:
                return FrontPageBusinessScreenKt.previewIgnoreInput((PermissionRequest) p0);
        }
    }
}
