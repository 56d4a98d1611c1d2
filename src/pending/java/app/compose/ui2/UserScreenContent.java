/*
 * Composable body for the user screen: when the composer runs it, it unpacks banner type, extras,
 * purchase overviews, vehicle data, charging list and the home-module flag from the held
 * UserUiState and forwards them with the stored callbacks and list state to
 * UserScreenKt.SheetContent. The only value built here is the item-click callback, derived from
 * onLogout and cached in a composer slot. On a skip it reads nothing and only moves the composer
 * past the group.
 */
package app.compose.ui2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.vehicles.BrareRixBase;

import dk.brarono.profile.user.ui.UserBannerType;
import dk.brarono.sharedapplication.BuildFlavor;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UserScreenContent implements Function2 {
    /**
     * Its fields are read only when the composer runs the body, never on a skip.
     */
    public final UserUiState uiState;
    public final Function1 onPurchaseClick;
    public final BuildFlavor buildFlavor;
    public final Function0 onConsumptionClick;
    public final Function1 onBannerAction;
    public final Function1 onLinkClick;
    public final Function1 onLogout;
    public final Function1 onBannerDismiss;
    public final Function0 onHomeAppClick;
    public final Function0 onSettingsClick;
    public final LazyListState listState;

    public UserScreenContent(UserUiState userUiState, Function1 function1, BuildFlavor buildFlavor, Function0 function0, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function0 function02, Function0 function03, LazyListState lazyListState) {
        this.uiState = userUiState;
        this.onPurchaseClick = function1;
        this.buildFlavor = buildFlavor;
        this.onConsumptionClick = function0;
        this.onBannerAction = function12;
        this.onLinkClick = function13;
        this.onLogout = function14;
        this.onBannerDismiss = function15;
        this.onHomeAppClick = function02;
        this.onSettingsClick = function03;
        this.listState = lazyListState;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // The low two bits equal to 2 mark no change; with bit 0 clear the composer may then skip
        // and keep the previous output.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1224431500, changedFlags, -1, "dk.brarono.profile.user.UserScreen.<anonymous> (UserScreen.kt:253)");
            }
            UserUiState userUiState = this.uiState;
            UserBannerType userBannerType = userUiState.userBannerType;
            List extras = userUiState.extras;
            PurchaseOverviewsUiState purchaseOverviews = userUiState.purchaseOverviews;
            BrareRixBase brareRixBase = userUiState.brareRixBase;
            List allVehicleChargingList = userUiState.allVehicleChargingList;
            boolean isHomeModuleInstalled = userUiState.isHomeModuleInstalled;
            Function1 function1 = this.onLogout;
            boolean zChanged = composer.changed(function1);
            Object objRememberedValue = composer.rememberedValue();
            // The wrapper built from onLogout is cached in the composer slot and rebuilt only when
            // onLogout differs from last time or the slot is empty, so SheetContent receives the
            // same instance across recompositions.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new androidx.compose.runtime.snapshots.b_2(function1, 16);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 onItemClick = (Function1) objRememberedValue;
            // onLogout reaches SheetContent twice, once wrapped as the item-click callback and
            // once directly as the last callback; both changed-flag arguments are 0.
            UserScreenKt.SheetContent(userBannerType, allVehicleChargingList, purchaseOverviews, this.onPurchaseClick, extras, brareRixBase, isHomeModuleInstalled, this.buildFlavor, this.onConsumptionClick, this.onBannerAction, this.onLinkClick, onItemClick, this.onBannerDismiss, this.onHomeAppClick, this.onSettingsClick, function1, this.listState, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
