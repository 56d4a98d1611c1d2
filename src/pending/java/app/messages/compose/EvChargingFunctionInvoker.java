package app.messages.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.MainActivity;
import shape.dk.okbil.pages.MainScreenKt;
import shape.dk.okbil.pages.MainViewModel;
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogKt;
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerIconGenerator;
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerPresenter;
import shape.dk.okbil.pages.find.ev_charging.popover.ComposableSingletons$EVChargingConnectorsFilteredCellKt;
import shape.dk.okbil.pages.find.ev_charging.popover.di.EVChargingStationEntryPoint;
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrManualInputViewModel;
import shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt.EVChargingTorriLorScreenKt;
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingStopChargingErrorBottomSheetKt;
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.EVChargerItemKt;

// Dispatches to the function picked by the selector given at construction.
public final class EvChargingFunctionInvoker implements Function0 {
    public final int selector;

    /**
     * The selector is fixed per instance, so each instance always calls the same target. Existing
     * instances depend on these numbers, so adding or reordering cases changes what they run.
     */
    public EvChargingFunctionInvoker(int i) {
        this.selector = i;
    }

    /**
     * The return type is Object, so each caller casts the result to whatever its selector yields.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 and 1 return Unit without calling anything. Any selector above 28, and any
        // negative one, lands in default and calls emptyCellPreviewCallback3, so an out-of-range
        // value is never reported as an error.
        switch (this.selector) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return MainActivity.refreshSessionsOnReceive();
            case 3:
                return MainScreenKt.createCurrentTabState();
            case 4:
                return MainViewModel.createItems();
            case 5:
                return EmptyMapDialogKt.previewNoOp();
            case 6:
                return EVMarkerIconGenerator.createEmptyTransparentIcon();
            case 7:
                return EVMarkerIconGenerator.noOpUnit();
            case 8:
                return EVMarkerPresenter.returnUnit();
            case 9:
                return ComposableSingletons$EVChargingConnectorsFilteredCellKt.noopActionFirst();
            case 10:
                return ComposableSingletons$EVChargingConnectorsFilteredCellKt.noopActionSecond();
            case 11:
                return ComposableSingletons$EVChargingConnectorsFilteredCellKt.noopActionThird();
            case 12:
                // This case goes through the Companion instance rather than a static function like
                // the other cases.
                return EVChargingStationEntryPoint.Companion.getEntryPoint();
            case 13:
                return EVChargingQrManualInputViewModel.noOpAction();
            case 14:
                return EVChargingTorriLorScreenKt.emptyEstimatedCostPreviewAction();
            case 15:
                return EVRoamingStopChargingErrorBottomSheetKt.noOpPreviewDismiss();
            case 16:
                return EVRoamingStopChargingErrorBottomSheetKt.noOpPreviewConfirm();
            case 17:
                return EVRoamingStopChargingErrorBottomSheetKt.noOpSheetCancel();
            case 18:
                return EVRoamingStopChargingErrorBottomSheetKt.noOpSheetConfirm();
            case 19:
                return EVRoamingStopChargingErrorBottomSheetKt.noOpSheetDismiss();
            // Cases 20 to 29 all target EVChargerItemKt, and the last of them is reached only
            // through the default branch below.
            case 20:
                return EVChargerItemKt.emptySingle2Callback();
            case 21:
                return EVChargerItemKt.emptySingleCallback();
            case 22:
                return EVChargerItemKt.emptyNotNearbyCallback();
            case 23:
                return EVChargerItemKt.emptyNotNearbyCallback1();
            case 24:
                return EVChargerItemKt.emptyNotNearbyCallback2();
            case 25:
                return EVChargerItemKt.emptyNotNearbyCallback3();
            case 26:
                return EVChargerItemKt.emptyCellPreviewCallback();
            case 27:
                return EVChargerItemKt.emptyCellPreviewCallback1();
            case 28:
                return EVChargerItemKt.emptyCellPreviewCallback2();
            default:
                return EVChargerItemKt.emptyCellPreviewCallback3();
        }
    }
}
