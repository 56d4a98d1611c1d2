package shape.dk.okbil.pages.find.ev_charging.popover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import assistance.AssistanceScreenKt;
import app.assistance2.AssistanceViewModel;
import chart.bar.SimpleBarChartData;
import constraints.BottomConstraint;
import app.consumption.action.BrareRixViewModel;
import app.compose9.BrareRixViews;
import ev.filter.ui.BrameZaBottomSheetKt;
import ev.filter.ui.BrameZaViewModel;
import app.parking.search.EVSearchBottomSheetKt;
import app.parking.search.EVSearchViewModel;
import app.widget3.ActiveParkingStateKt;
import price.details.loading.PriceDetailsLoadingLayoutKt;
import app.widgets.data.SmallParkingWidgetData;

import com.google.android.gms.maps.model.LatLng;

import dk.brarono.feature.common.station.popover.header.ui.DaldaTraFrontPageHeaderView;
import dk.brarono.feature.common.station.popover.wash.safetyinfo.SafetyInfoScreenView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVChargingHeaderView;
import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVRoamingChargingHeaderView;
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargingStationsScreenKt;
import shape.dk.okbil.pages.find.parking.ParkingAreaSelectionUIKt;
import shape.dk.okbil.pages.find.parking.ParkingProgressInlinePopupHeaderKt;
import shape.dk.okbil.pages.find.parking.ParkingProgressInlinePopupHeaderViewModel;
import shape.dk.okbil.pages.find.parking.SelectParkingAreaListViewModel;
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationViewKt;
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationViewModel;
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedCarItemKt;
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicle;
import shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingNavigationViewModel;
import shape.dk.okbil.pages.find.parking.micro_onboarding.finished.CameraParkingFinishedScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.finished.CameraParkingFinishedViewModel;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleScreenKt;
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleViewModel;
import shape.dk.okbil.pages.find.parking.popover.ParkingPopoverViewModel;
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmScreenKt;
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmViewModel;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionScreenKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressScreenKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressViewModel;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreenKt;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorViewModel;
import shape.dk.okbil.pages.giftcard_campaign.GiftDaldaTraBase;

// Recompose lambda shared by several composables; kind selects which one is restarted.
public final class PopoverComposeLambda implements Function2 {
    /**
     * Chooses which composable is restarted. The cast applied to target depends on it, so kind and
     * target must be created as a matching pair, or invoke throws ClassCastException.
     */
    public final int kind;
    /**
     * The caller's changed-flags bits, passed to the restarted call instead of the value the
     * runtime supplies as the second invoke argument.
     */
    public final int changed;
    public final Object target;

    /**
     * Parameter order is (target, changed, kind). Both ints are plain int, so swapping them still
     * compiles but restarts the wrong composable.
     */
    public PopoverComposeLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 to 17 and 24 hand changed and the boxed Integer to helpers unchanged, so those
        // helpers do their own flag handling. The other kinds adjust the flags here.
        switch (this.kind) {
            case 0:
                return EVChargingRestrictionDetailsContentKt.recompose((EVChargingRestrictionDetailsViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 1:
                return EVChargingHeaderView.invokeContent((EVChargingHeaderView) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 2:
                return EVRoamingChargingHeaderView.renderContent((EVRoamingChargingHeaderView) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 3:
                return EVChargingStationsScreenKt.recomposeEVChargingStationsScreen((EVChargingStationViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 4:
                return EVChargingStationsScreenKt.recomposeRoamingChargingStationsScreen((RoamingChargingStationViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 5:
                return ParkingAreaSelectionUIKt.invokeSelectParkingAreaLayout((SelectParkingAreaListViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 6:
                return ParkingProgressInlinePopupHeaderKt.reinvokeHeader((ParkingProgressInlinePopupHeaderViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 7:
                // Here the target is a bare LatLng, not a view model.
                return ParkingAreaDistanceVerificationViewKt.recomposeParkingMapWithCurrentLocation((LatLng) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 8:
                return ParkingAreaDistanceVerificationViewKt.recomposeParkingAreaDistanceVerificationView((ParkingAreaDistanceVerificationViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 9:
                return ParkedCarItemKt.parkedCarItemContent((ParkedVehicle) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 10:
                return CameraParkingNavigationViewModel.renderContent((CameraParkingNavigationViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 11:
                return CameraParkingFinishedScreenKt.recomposeScreen((CameraParkingFinishedViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 12:
                return CameraParkingSelectVehicleScreenKt.cameraParkingSelectVehicleScreenUpdate((CameraParkingSelectVehicleViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 13:
                return ParkingPopoverViewModel.renderContent((ParkingPopoverViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 14:
                return ParkingConfirmScreenKt.invokeParkingConfirmView((ParkingConfirmViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 15:
                return ParkingProductSelectionScreenKt.showProductSelectionView((ParkingProductSelectionViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 16:
                return ParkingProgressScreenKt.runParkingProgressViewRecompose((ParkingProgressViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 17:
                return ParkingTorriLorScreenKt.invokeParkingTorriLorScreen((ParkingTorriLorViewModel) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 18:
                // OR-ing 1 sets bit 0 of changed before updateChangedFlags adjusts the bits for
                // the restarted call. Every direct composable call in this switch does the same.
                EVSearchBottomSheetKt.EVSearchBottomSheet((EVSearchViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // The runtime's int argument is cast to Number but its value is dropped. A non-Number
            // second argument still throws here.
            case 19: {
                ((Number) obj2).intValue();
                int stability = SafetyInfoScreenView.stabilityParameters;
                ((SafetyInfoScreenView) this.target).Content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 20:
                ActiveParkingStateKt.ActiveParkingState((SmallParkingWidgetData) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                BrameZaBottomSheetKt.BrameZaBottomSheet((BrameZaViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Number) obj2).intValue();
                ((BrareRixViewModel) this.target).Compose((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // The target here is chart data, not a view model, so it must be a SimpleBarChartData.
            case 23:
                ((Number) obj2).intValue();
                PriceDetailsLoadingLayoutKt.PriceDetailsLoadingLayout((SimpleBarChartData) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                return GiftDaldaTraBase.invokeContentLambda((GiftDaldaTraBase) this.target, this.changed, (Composer) obj, (Integer) obj2);
            case 25:
                ((Number) obj2).intValue();
                AssistanceScreenKt.AssistanceScreen((AssistanceViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                ((Number) obj2).intValue();
                BrareRixViews.Indicator((BottomConstraint) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Every kind outside 0 to 26 lands here, so a new kind without its own case renders
            // DaldaTraFrontPageHeaderView and casts target to it.
            default: {
                ((Number) obj2).intValue();
                int stability = DaldaTraFrontPageHeaderView.stabilityParameters;
                ((DaldaTraFrontPageHeaderView) this.target).Content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
