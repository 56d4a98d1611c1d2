/*
 * Serves as one Function2 class for thirty Compose preview entry points across the parking
 * screens. These cover the parked-vehicle list and search bar, the camera parking guide and
 * vehicle selection, the onboarding header, parking confirmation, mini-map markers, LPR price
 * info, day-and-time controls, the info bottom sheet and product selection. Each instance holds a
 * caseIndex that picks the target and an int component value that is forwarded as is. invoke casts
 * its two arguments to a Composer and an Integer, passes them with that int to the chosen static
 * function, and returns that function's result.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideIntroKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuidePageKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.VerticalSegmentedProgressKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.CameraParkingSelectVehicleCellKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.CameraParkingSelectVehiclePrivacyCellKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingMicroOnboardingHeaderKt;
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmScreenKt;
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmationInfoKt;
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingMiniMapMarkerKt;
import shape.dk.okbil.pages.find.parking.popover.pricing.LPRParkingPriceInfoKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingDayAndTimeUIKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingInfoBottomSheetKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionScreenKt;

public final class ParkedVehicleListComposableLambda implements Function2 {
	/**
	 * Despite its name this is a plain int; every branch passes it as the first argument to the
	 * selected preview function without reading it here.
	 */
	public final int component;
	/**
	 * Values 0 to 28 match explicit cases; any other value falls through to the product selection
	 * preview.
	 */
	public final int caseIndex;

	/**
	 * The first argument becomes component and the second becomes caseIndex, so swapping them
	 * would route the call to a different preview.
	 */
	public ParkedVehicleListComposableLambda(int i, int i2) {
		this.caseIndex = i2;
		this.component = i;
	}

	// Dispatches to the composable selected by caseIndex.
	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object obj, Object obj2) {
		// Each branch casts inside its call: obj must be a Composer and obj2 a non-null Integer,
		// otherwise a ClassCastException or NullPointerException is thrown before the preview
		// function runs.
		switch (this.caseIndex) {
			case 0:
				// Index 0 targets the list screen's recomposePreview; index 28 reaches a function
				// with the same name on ParkingInfoBottomSheetKt, so the owning class, not the
				// name, tells them apart.
				return ParkedVehicleListScreenKt.recomposePreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 1:
				return ParkedVehicleListScreenKt.recomposeNullListPreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 2:
				return ParkedVehicleSearchBarKt.invokePreviewParkedVehicleSearchBar(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 3:
				return CameraParkingGuideIntroKt.updatePreviewIntroTopImage(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 4:
				return CameraParkingGuideIntroKt.updatePreviewIntroPage(this.component, (Composer) obj, ((Integer) obj2).intValue());
			// The guide page indices are not in numeric name order: 5 calls preview3, 6 calls
			// preview1 and 7 calls preview2.
			case 5:
				return CameraParkingGuidePageKt.preview3ScopeUpdate(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 6:
				return CameraParkingGuidePageKt.preview1ScopeUpdate(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 7:
				return CameraParkingGuidePageKt.preview2ScopeUpdate(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 8:
				return CameraParkingGuideScreenKt.recomposeWelcomePreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			// Indices 9 to 12 all go to VerticalSegmentedProgressKt and differ only in which
			// preview variant they call.
			case 9:
				return VerticalSegmentedProgressKt.invokePreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 10:
				return VerticalSegmentedProgressKt.invokePreviewCountGap(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 11:
				return VerticalSegmentedProgressKt.invokePreviewCountGapFull(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 12:
				return VerticalSegmentedProgressKt.invokePreviewFull(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 13:
				return CameraParkingSelectVehicleScreenKt.previewChooseVehicleScreen(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 14:
				return CameraParkingSelectVehicleCellKt.updateVehicleCellPreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 15:
				return CameraParkingSelectVehiclePrivacyCellKt.chooseVehiclePrivacyCellPreviewContent(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 16:
				return CameraParkingMicroOnboardingHeaderKt.updatePreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 17:
				return ParkingConfirmScreenKt.invokePreviewParkingConfirmScreen(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 18:
				return ParkingConfirmationInfoKt.renderAutomaticParkingPreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 19:
				return ParkingConfirmationInfoKt.renderNormalParkingPreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			// Indices 20 to 23 pick the four mini-map marker previews in the order LPR, small,
			// normal, small LPR.
			case 20:
				return ParkingMiniMapMarkerKt.invokeLprPreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 21:
				return ParkingMiniMapMarkerKt.invokeSmallPreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 22:
				return ParkingMiniMapMarkerKt.invokeNormalPreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 23:
				return ParkingMiniMapMarkerKt.invokeSmallLprPreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 24:
				return LPRParkingPriceInfoKt.LPRParkingPriceInfoBottomSheetLoadingPreviewUpdate(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 25:
				return LPRParkingPriceInfoKt.LPRParkingPriceInfoBottomSheetPreviewUpdate(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 26:
				return ParkingDayAndTimeUIKt.buttonPreviewUpdateScope(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 27:
				return ParkingDayAndTimeUIKt.pickerPreviewUpdateScope(this.component, (Composer) obj, ((Integer) obj2).intValue());
			case 28:
				return ParkingInfoBottomSheetKt.recomposePreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
			// Index 29, and any value outside 0 to 28 including negatives, ends up here.
			default:
				return ParkingProductSelectionScreenKt.showNormalPreview(this.component, (Composer) obj, ((Integer) obj2).intValue());
		}
	}
}
