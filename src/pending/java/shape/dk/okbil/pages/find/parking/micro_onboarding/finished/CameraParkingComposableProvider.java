/*
 * Gathers thirty no-argument lambdas from the camera-parking onboarding screens and the parking
 * popover into one Function0, selected by an integer. invoke() forwards to the matching static
 * lambda method and returns its result untouched, so the result type depends entirely on the
 * variant. Cases 0 to 28 map to fixed targets. Any other value, including 29 and negatives, calls
 * paymentAndVehicle$lambda$1.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.finished;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideIntroKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuidePageKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.VerticalSegmentedProgressKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.CameraParkingSelectVehicleCellKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.ui_components.ComposableSingletons$CameraParkingSelectVehiclePrivacyCellKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingMicroOnboardingHeaderKt;
import shape.dk.okbil.pages.find.parking.popover.ParkingPopoverNavigationStepItemsCreator;
import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionProviderViewModel;
import shape.dk.okbil.pages.find.parking.popover.PaymentAndVehicleViewModel;

public final class CameraParkingComposableProvider implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int variant;

    /**
     * The variant is the only state, and no captured values reach the targets. Each case therefore
     * calls its target with no arguments.
     */
    public CameraParkingComposableProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 is the only one that draws from the finished screen.
            case 0:
                return CameraParkingFinishedScreenKt.CameraParkingFinishedScreen$lambda$0();
            // Variants 1 to 4 come from the guide intro, 5 to 7 from the guide page, 8 and 9 from
            // the guide screen, and 10 to 13 from the vertical segmented progress.
            case 1:
                return CameraParkingGuideIntroKt.CameraParkingGuideIntro$lambda$0();
            case 2:
                return CameraParkingGuideIntroKt.CameraParkingGuideIntro$lambda$1();
            case 3:
                return CameraParkingGuideIntroKt.previewTopImageNoOp$lambda$1();
            case 4:
                return CameraParkingGuideIntroKt.previewIntroPageNoOp$lambda$0();
            case 5:
                return CameraParkingGuidePageKt.CameraParkingGuidePage$lambda$0();
            case 6:
                return CameraParkingGuidePageKt.originalPageCount$lambda$29();
            case 7:
                return CameraParkingGuidePageKt.defaultQuerySelector$lambda$28();
            case 8:
                return CameraParkingGuideScreenKt.CameraParkingGuideScreen$lambda$0();
            case 9:
                return CameraParkingGuideScreenKt.CameraParkingGuideScreen$lambda$1();
            case 10:
                return VerticalSegmentedProgressKt.VerticalSegmentedProgress$lambda$0();
            case 11:
                return VerticalSegmentedProgressKt.VerticalSegmentedProgress$lambda$1();
            case 12:
                return VerticalSegmentedProgressKt.VerticalSegmentedProgress$lambda$2();
            case 13:
                return VerticalSegmentedProgressKt.VerticalSegmentedProgress$lambda$3();
            // Variants 14 to 18 target the vehicle selection screen, 19 to 22 its cell, 23 and 24
            // the privacy cell, and 25 the onboarding header.
            case 14:
                return CameraParkingSelectVehicleScreenKt.CameraParkingSelectVehicleScreen$lambda$0();
            case 15:
                return CameraParkingSelectVehicleScreenKt.CameraParkingSelectVehicleScreen$lambda$1();
            case 16:
                return CameraParkingSelectVehicleScreenKt.CameraParkingSelectVehicleScreen$lambda$2();
            case 17:
                return CameraParkingSelectVehicleScreenKt.CameraParkingSelectVehicleScreen$lambda$3();
            case 18:
                return CameraParkingSelectVehicleScreenKt.CameraParkingSelectVehicleScreen$lambda$4();
            case 19:
                return CameraParkingSelectVehicleCellKt.CameraParkingSelectVehicleCell$lambda$0();
            case 20:
                return CameraParkingSelectVehicleCellKt.CameraParkingSelectVehicleCell$lambda$1();
            case 21:
                return CameraParkingSelectVehicleCellKt.CameraParkingSelectVehicleCell$lambda$2();
            case 22:
                return CameraParkingSelectVehicleCellKt.CameraParkingSelectVehicleCell$lambda$3();
            case 23:
                return ComposableSingletons$CameraParkingSelectVehiclePrivacyCellKt.CameraParkingSelectVehiclePrivacyCell$lambda$0();
            case 24:
                return ComposableSingletons$CameraParkingSelectVehiclePrivacyCellKt.CameraParkingSelectVehiclePrivacyCell$lambda$1();
            case 25:
                return CameraParkingMicroOnboardingHeaderKt.CameraParkingMicroOnboardingHeader$lambda$0();
            // From 26 onward the targets are popover classes: navigation step items, product
            // selection, then payment-and-vehicle for 28 and the default.
            case 26:
                return ParkingPopoverNavigationStepItemsCreator.stepItems$lambda$0();
            case 27:
                return ParkingProductSelectionProviderViewModel.productSelection$lambda$0();
            case 28:
                return PaymentAndVehicleViewModel.paymentAndVehicle$lambda$0();
            // Reached by every variant outside 0 to 28. Renumbering the cases above changes which
            // lambda existing callers get.
            default:
                return PaymentAndVehicleViewModel.paymentAndVehicle$lambda$1();
        }
    }
}
