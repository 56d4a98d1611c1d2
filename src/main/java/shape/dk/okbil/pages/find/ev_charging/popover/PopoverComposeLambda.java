/*
 * Re-invokes one composable chosen by kind with a stored target object, the Composer passed as the
 * first argument and the stored changed mask. Each case casts target to the type its composable
 * needs, so whoever creates an instance must pair each kind with a matching target or the call
 * throws ClassCastException. Every case sets bit 0 of the mask with changed | 1 and passes it
 * through updateChangedFlags before the call, and every case returns Unit.INSTANCE. Some cases
 * call a top-level composable with target as its parameter; others call a Content, content or
 * Compose method on target itself.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import assistance.SettingsPageKt;
import app.assistance2.AssistanceViewModel;
import chart.bar.SimpleBarChartData;
import com.google.accompanist.pager.PagerState;
import app.consumption.action.BrareRixViewModel;
import app.compose9.BrareRixViews;
import ev.filter.ui.BrameZaBottomSheetKt;
import ev.filter.ui.BrameZaViewModel;
import app.parking.search.EVSearchBottomSheetKtKt;
import app.parking.search.EVSearchViewModel;
import app.widget3.ActiveParkingStateKtKt;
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
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressScreenKt;
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressViewModel;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreenKt;
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorViewModel;
import shape.dk.okbil.pages.giftcard_campaign.GiftDaldaTraBase;

// Recompose lambda shared by several composables; kind selects which one is restarted.
public final class PopoverComposeLambda implements Function2 {
    /**
     * Selects the composable; values 0 to 26 have their own cases, and any other value falls to
     * the default header case.
     */
    public final int kind;
    /**
     * Changed-flags mask from the original call, reused on each invocation; bit 0 is forced on
     * before use, so stored values 0 and 1 both yield 1.
     */
    public final int changed;
    /**
     * The composable's sole subject, which is a view model, a view, a data object, a LatLng or a
     * PagerState depending on kind.
     */
    public final Object target;

    /**
     * Parameters come as target, changed, kind, unlike the field order; new
     * PopoverComposeLambda(vm, 4, 3) renders EVChargingStationsScreen for vm with mask 4 | 1 = 5.
     */
    public PopoverComposeLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer in every case; the stored mask, not a value passed in, is what
        // reaches each composable.
        switch (this.kind) {
            case 0:
                EVChargingRestrictionDetailsContentKt.EVChargingRestrictionDetailsContent((EVChargingRestrictionDetailsViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 1 and 2 call Content on the header view itself, for the plain and the roaming
            // charging progress headers respectively.
            case 1:
                ((EVChargingHeaderView) this.target).Content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((EVRoamingChargingHeaderView) this.target).Content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 3 and 4 share EVChargingStationsScreenKt but need different view models:
            // EVChargingStationViewModel for 3, RoamingChargingStationViewModel for 4.
            case 3:
                EVChargingStationsScreenKt.EVChargingStationsScreen((EVChargingStationViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                EVChargingStationsScreenKt.RoamingEVChargingStationsScreen((RoamingChargingStationViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 5 to 8 cover parking-area selection, the inline parking progress header and
            // distance verification.
            case 5:
                ParkingAreaSelectionUIKt.SelectParkingAreaLayout((SelectParkingAreaListViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ParkingProgressInlinePopupHeaderKt.ParkingProgressInlinePopupHeader((ParkingProgressInlinePopupHeaderViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 7 takes a bare LatLng as target rather than a view model, so the map receives
            // only a coordinate.
            case 7:
                ParkingAreaDistanceVerificationViewKt.ParkingMapWithCurrentLocation((LatLng) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ParkingAreaDistanceVerificationViewKt.ParkingAreaDistanceVerificationView((ParkingAreaDistanceVerificationViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 9 renders one ParkedVehicle entry, so each list item needs its own instance
            // holding that vehicle as target.
            case 9:
                ParkedCarItemKt.ParkedCarItem((ParkedVehicle) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 10 and 13 call content on the view model itself instead of passing it to a
            // screen function.
            case 10:
                ((CameraParkingNavigationViewModel) this.target).content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 11 and 12 are the camera-parking onboarding finished and vehicle-selection
            // screens.
            case 11:
                CameraParkingFinishedScreenKt.CameraParkingFinishedScreen((CameraParkingFinishedViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                CameraParkingSelectVehicleScreenKt.CameraParkingSelectVehicleScreen((CameraParkingSelectVehicleViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((ParkingPopoverViewModel) this.target).content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 14 to 17 render the parking popover screens from the confirm,
            // productselection, progress and receipt packages.
            case 14:
                ParkingConfirmScreenKt.ParkingConfirmView((ParkingConfirmViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                ParkingProductSelectionViewKt.ParkingProductSelectionView((ParkingProductSelectionViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                ParkingProgressScreenKt.ParkingProgressView((ParkingProgressViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ParkingTorriLorScreenKt.ParkingTorriLorScreen((ParkingTorriLorViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 18 renders the EV search bottom sheet from an EVSearchViewModel.
            case 18:
                EVSearchBottomSheetKtKt.EVSearchBottomSheet((EVSearchViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 19 calls Content on a SafetyInfoScreenView target.
            case 19: {
                ((Number) obj2).intValue();
                int stability = SafetyInfoScreenView.$stable;
                ((SafetyInfoScreenView) this.target).Content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Kind 20 takes widget data, not a view model, so the active-parking state renders
            // from a SmallParkingWidgetData.
            case 20:
                ActiveParkingStateKtKt.ActiveParkingState((SmallParkingWidgetData) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 21 renders BrameZaBottomSheet from its view model.
            case 21:
                BrameZaBottomSheetKt.BrameZaBottomSheet((BrameZaViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 22 calls Compose, not Content, on a BrareRixViewModel target.
            case 22:
                ((Number) obj2).intValue();
                ((BrareRixViewModel) this.target).Compose((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 23 shows a loading price chart built from a SimpleBarChartData target.
            case 23:
                ((Number) obj2).intValue();
                PriceDetailsLoadingLayoutKt.PriceChartLoadingView((SimpleBarChartData) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 24 calls content on a GiftDaldaTraBase target, so any subclass of it can serve
            // as target.
            case 24:
                ((GiftDaldaTraBase) this.target).content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kind 25 is the only case passing a fourth argument, 0, after the mask.
            case 25:
                ((Number) obj2).intValue();
                // The assistance tab's host; the view model is given, so its parameter takes no default.
                SettingsPageKt.SettingsPage((AssistanceViewModel) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            // Kind 26 draws the pager indicator from a PagerState, so target here is pager state
            // rather than a view model.
            case 26:
                ((Number) obj2).intValue();
                BrareRixViews.Indicator((PagerState) this.target, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Every kind outside 0 to 26 lands here, so a new kind without its own case renders
            // DaldaTraFrontPageHeaderView and casts target to it.
            default: {
                ((Number) obj2).intValue();
                int stability = DaldaTraFrontPageHeaderView.$stable;
                ((DaldaTraFrontPageHeaderView) this.target).Content((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
