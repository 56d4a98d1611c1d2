/*
 * Stores the arguments of one of many composable calls in five loosely typed slots plus two ints,
 * so the call can be replayed later as a Function2 that receives a Composer and an Integer of
 * changed flags. Constructors either fix kind (0 to 7 and 10) or take it from the caller, and each
 * branch of invoke casts the slots back to the types that branch expects before calling its
 * target. Branches 0, 4, 5, 6 and the default ignore the incoming Integer, rebuild the changed
 * flags with updateChangedFlags and return Unit; the rest forward both ints and the caller's
 * changed value and return the target's result.
 */
package app.compose.lambdas;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.viewinterop.AndroidViewBindingKt;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.google.android.gms.maps.model.LatLng;

import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType;
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol;

import app.composables.LoginCardUi;
import app.compose.widgets.ContainerSize;
import app.receipts.viewmodel.ReceiptFilterDialogKt;
import app.settings.ui.SettingsItemKt;
import product.confirm.PaymentAndVehicleSelectorsKt;
import products.StateMarker;
import products.ViewState;
import kotlinx.collections.immutable.ImmutableList;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import shape.dk.okbil.pages.bottom_navigation.BottomNavigationBadgeState;
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationBarKt;
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem;
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.EVChargingConfirmationScreenKt;
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.PaymentConfirmState;
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.EVChargingConfirmationHeaderKt;
import shape.dk.okbil.pages.find.parking.ParkingAreaSelectionUIKt;
import shape.dk.okbil.pages.find.parking.popover.minimap.ParkingLocationBottomSheetKt;
import shape.dk.okbil.pages.frontpage.active_transaction.components.ActiveTransactionCardLayoutKt;
import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowBottomSheetKt;
import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowViewModel;
import shape.dk.okbil.pages.microonboarding.welcome.MicroOnboardingWelcomeScreenKt;
import shape.dk.okbil.pages.microonboarding.welcome.MicroOnboardingWelcomeViewModel;

public final class ComposeScreenWrapper implements Function2 {
    /**
     * Despite its name and Object type this slot does not always hold a Modifier: branch 14 reads
     * it as a Function1 permission-result callback, so each branch decides the cast.
     */
    public final Object modifier;
    /**
     * The three value slots mean whatever the chosen branch needs, e.g. a title String in branch
     * 0, a LatLng in branch 11 and a SheetState in branch 12.
     */
    public final Object valueA;
    public final Object valueB;
    /**
     * Usually a Function0, but branch 2 reads a Function1, branch 8 a Function2 and branch 10 a
     * plain String cost preview.
     */
    public final Object callback;
    public final Object valueC;
    /**
     * For most branches this is the first changed-flags int; branches 0, 4 and the default pass it
     * through updateChangedFlags(flags | 1), while branch 5 passes it as SettingsItem's first
     * argument and branch 6 as its isDarkTheme value.
     */
    public final int flags;
    /**
     * Second int, forwarded unchanged by most branches; branches 5 and 6 instead treat it as the
     * changed flags and pass updateChangedFlags(otherFlags | 1).
     */
    public final int otherFlags;
    /**
     * Values 0 to 14 each have their own branch in invoke; any other value, negatives included,
     * reaches the default branch, which draws the payment and vehicle selectors.
     */
    public final int kind;

    /**
     * Fixes kind 0 for the swipe-confirm button: title, an AbstractHolder, modifier, icon and
     * confirm callback.
     */
    public ComposeScreenWrapper(String valueA, AbstractHolder valueB, Modifier modifier, ImageVector valueC, Function0 callback, int flags, int otherFlags) {
        kind = 0;
        this.valueA = valueA;
        this.valueB = valueB;
        this.modifier = modifier;
        this.valueC = valueC;
        this.callback = callback;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * Fixes kind 1 for the context-menu popup: position provider, dismiss callback, modifier,
     * colors and content.
     */
    public ComposeScreenWrapper(PopupPositionProvider valueA, Function0 callback, Modifier modifier, ContextMenuColors valueB, Function1 valueC, int flags, int otherFlags) {
        kind = 1;
        this.valueA = valueA;
        this.callback = callback;
        this.modifier = modifier;
        this.valueB = valueB;
        this.valueC = valueC;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * Fixes kind 2 for the view-binding call; the three Function1 arguments land in valueB, valueC
     * and callback, which branch 2 reads as reset, update and release.
     */
    public ComposeScreenWrapper(Function3 valueA, Modifier modifier, Function1 valueB, Function1 valueC, Function1 callback, int flags, int otherFlags) {
        kind = 2;
        this.valueA = valueA;
        this.modifier = modifier;
        this.valueB = valueB;
        this.valueC = valueC;
        this.callback = callback;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * Fixes kind 3 for the nav host; valueB takes the controller and valueA the start destination,
     * matching the casts in branch 3.
     */
    public ComposeScreenWrapper(NavHostController valueB, String valueA, Modifier modifier, String valueC, Function1 callback, int flags, int otherFlags) {
        kind = 3;
        this.valueB = valueB;
        this.valueA = valueA;
        this.modifier = modifier;
        this.valueC = valueC;
        this.callback = callback;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * Fixes kind 4 for the login card; the three strings go into valueA, valueB and valueC, read
     * back as city, region and area tag.
     */
    public ComposeScreenWrapper(Function0 callback, Modifier modifier, String valueA, String valueB, String valueC, int flags, int otherFlags) {
        kind = 4;
        this.callback = callback;
        this.modifier = modifier;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * Fixes kind 5 for a settings row; flags is SettingsItem's leading int and otherFlags the
     * changed flags, and the two Integers are the headline and supporting content values.
     */
    public ComposeScreenWrapper(int flags, Function0 callback, Modifier modifier, Painter valueA, Integer valueB, Integer valueC, int otherFlags) {
        kind = 5;
        this.flags = flags;
        this.callback = callback;
        this.modifier = modifier;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.otherFlags = otherFlags;
    }

    /**
     * Fixes kind 6 for the receipt filter dialog content; flags carries the isDarkTheme int rather
     * than changed flags.
     */
    public ComposeScreenWrapper(ImmutableList valueA, int flags, Function0 callback, Function1 valueB, Function0 valueC, Modifier modifier, int otherFlags) {
        kind = 6;
        this.valueA = valueA;
        this.flags = flags;
        this.callback = callback;
        this.valueB = valueB;
        this.valueC = valueC;
        this.modifier = modifier;
        this.otherFlags = otherFlags;
    }

    /**
     * Fixes kind 7 for the active-transaction card: header content, transaction id, registration
     * number, modifier and click callback.
     */
    public ComposeScreenWrapper(Function2 valueB, String valueA, String valueC, Modifier modifier, Function0 callback, int flags, int otherFlags) {
        kind = 7;
        this.valueB = valueB;
        this.valueA = valueA;
        this.valueC = valueC;
        this.modifier = modifier;
        this.callback = callback;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * Fixes kind 10, skipping 8 and 9; the last String is stored in callback, and branch 10 reads
     * it back as the cost preview.
     */
    public ComposeScreenWrapper(String valueA, String valueB, Function2 valueC, Modifier modifier, String callback, int flags, int otherFlags) {
        kind = 10;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.modifier = modifier;
        this.callback = callback;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * Kind comes from the caller, and each slot's type must match what that kind's branch casts,
     * or invoke throws ClassCastException. Branches 8 and 11 fit this shape: they read a Modifier
     * from modifier and a function from callback.
     */
    public ComposeScreenWrapper(Object valueA, Object valueB, Object valueC, Function callback, Modifier modifier, int flags, int otherFlags, int kind) {
        this.kind = kind;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.callback = callback;
        this.modifier = modifier;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * Caller-chosen kind that takes an Enum, an Object, two Function0 values and a Modifier; the
     * two Function0 slots match the callback and valueC reads in branches 9, 13 and the default.
     */
    public ComposeScreenWrapper(Enum valueA, Object valueB, Function0 callback, Function0 valueC, Modifier modifier, int flags, int otherFlags, int kind) {
        this.kind = kind;
        this.valueA = valueA;
        this.valueB = valueB;
        this.callback = callback;
        this.valueC = valueC;
        this.modifier = modifier;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    /**
     * Caller-chosen kind that leaves modifier typed as Object. This is the only constructor that
     * can hold branch 14's Function1 in that slot, and valueC is also untyped, as branch 14 (a
     * view model) and branch 12 (a parking area) need.
     */
    public ComposeScreenWrapper(Object valueA, Object valueB, Object modifier, Function0 callback, Object valueC, int flags, int otherFlags, int kind) {
        this.kind = kind;
        this.valueA = valueA;
        this.valueB = valueB;
        this.modifier = modifier;
        this.callback = callback;
        this.valueC = valueC;
        this.flags = flags;
        this.otherFlags = otherFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        // Each branch casts the first argument to Composer and the slots to its own types; a slot
        // of the wrong type throws ClassCastException before the target runs.
        switch (kind) {
            case 0: {
                String title = (String) valueA;
                AbstractHolder alertMode = (AbstractHolder) valueB;
                Modifier mod = (Modifier) modifier;
                ImageVector icon = (ImageVector) valueC;
                Function0 onConfirm = (Function0) callback;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The incoming changed value is unboxed and discarded. flags | 1 sets bit 0, which
                // Compose's changed-flag encoding uses to force the restarted call, e.g. flags 4
                // becomes 5 before updateChangedFlags; otherFlags passes through unchanged.
                SwipeConfirmButtonKt.swipeConfirmButton(title, alertMode, mod, icon, onConfirm, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), otherFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                PopupPositionProvider positionProvider = (PopupPositionProvider) valueA;
                Function0 onDismiss = (Function0) callback;
                Modifier modifier = (Modifier) this.modifier;
                ContextMenuColors colors = (ContextMenuColors) valueB;
                Function1 content = (Function1) valueC;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // Forwards flags, otherFlags and the caller's changed value to the context-menu
                // helper, and returns its result rather than Unit.
                return ContextMenuUi_androidKt.e(positionProvider, onDismiss, modifier, colors, content,
                        flags, otherFlags, composer, changed);
            }
            case 2: {
                Function3 content = (Function3) valueA;
                Modifier modifier = (Modifier) this.modifier;
                Function1 onReset = (Function1) valueB;
                Function1 onUpdate = (Function1) valueC;
                Function1 onRelease = (Function1) callback;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // The Function3 content comes first, and the three Function1 callbacks follow in
                // reset, update, release order, with both ints and the caller's changed value
                // after them.
                return AndroidViewBindingKt.e(content, modifier, onReset, onUpdate, onRelease,
                        flags, otherFlags, composer, changed);
            }
            case 3: {
                // Here valueB holds the controller and valueA the start destination, the reverse
                // of the slot order the arguments are passed in.
                NavHostController navController = (NavHostController) valueB;
                String startDestination = (String) valueA;
                Modifier mod = (Modifier) modifier;
                String route = (String) valueC;
                Function1 builder = (Function1) callback;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                return NavHostKt.m(navController, startDestination, mod, route, builder,
                        flags, otherFlags, composer, changed);
            }
            case 4: {
                Function0 onRegisterClick = (Function0) callback;
                Modifier mod = (Modifier) modifier;
                String city = (String) valueA;
                String region = (String) valueB;
                String areaTag = (String) valueC;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Same pattern as branch 0: the caller's changed value is dropped, flags | 1 is
                // rebuilt through updateChangedFlags, and otherFlags is forwarded.
                LoginCardUi.LoginCard(onRegisterClick, mod, city, region, areaTag, composer,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1), otherFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 onClick = (Function0) callback;
                Modifier mod = (Modifier) modifier;
                Painter icon = (Painter) valueA;
                Integer headlineContent = (Integer) valueB;
                Integer supportingContent = (Integer) valueC;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Unlike branch 0, the changed flags come from otherFlags, because flags is
                // SettingsItem's own leading argument; e.g. otherFlags 2 becomes 3 before
                // updateChangedFlags.
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(otherFlags | 1);
                SettingsItemKt.SettingsItem(flags, onClick, mod, icon, headlineContent, supportingContent,
                        composer, newChanged);
                return Unit.INSTANCE;
            }
            case 6: {
                ImmutableList item = (ImmutableList) valueA;
                // flags is reused as the isDarkTheme int, so the changed flags are rebuilt from
                // otherFlags instead, as in branch 5.
                int isDarkTheme = flags;
                Function0 onDismiss = (Function0) callback;
                Function1 onChartClick = (Function1) valueB;
                Function0 onLoadMore = (Function0) valueC;
                Modifier mod = (Modifier) modifier;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(otherFlags | 1);
                ReceiptFilterDialogKt.receiptFilterDialogContent(item, isDarkTheme, onDismiss, onChartClick,
                        onLoadMore, mod, composer, newChanged);
                return Unit.INSTANCE;
            }
            case 7: {
                Function2 headerContent = (Function2) valueB;
                String transactionId = (String) valueA;
                String vehicleRegNo = (String) valueC;
                Modifier mod = (Modifier) modifier;
                Function0 onClick = (Function0) callback;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // Passes the header content, transaction id, registration number, modifier and
                // click callback with both ints and the caller's changed value, and returns the
                // helper's result.
                return ActiveTransactionCardLayoutKt.invokeActiveTransactionCardLayout(headerContent, transactionId,
                        vehicleRegNo, mod, onClick, flags, otherFlags, composer, changed);
            }
            case 8: {
                BottomNavigationMenuItem item = (BottomNavigationMenuItem) valueA;
                Color iconColor = (Color) valueB;
                BottomNavigationBadgeState badgeState = (BottomNavigationBadgeState) valueC;
                Function2 onClick = (Function2) callback;
                Modifier mod = (Modifier) modifier;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // Branch 8 expects a boxed Color in valueB and a Function2 click handler in
                // callback.
                return BottomNavigationBarKt.restartBottomNavigationItem(item, iconColor, badgeState, onClick, mod,
                        flags, otherFlags, composer, changed);
            }
            case 9: {
                PaymentConfirmState state = (PaymentConfirmState) valueA;
                AbstractHolder content = (AbstractHolder) valueB;
                Function0 onConfirm = (Function0) callback;
                Function0 onDismiss = (Function0) valueC;
                Modifier mod = (Modifier) modifier;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // Both Function0 slots are used here: callback is the confirm action and valueC
                // the dismiss action.
                return EVChargingConfirmationScreenKt.confirmationSectionEntry(state, content, onConfirm,
                        onDismiss, mod, flags, otherFlags, composer, changed);
            }
            case 10: {
                String headerTitle = (String) valueA;
                String headerSubtitle = (String) valueB;
                Function2 footerContent = (Function2) valueC;
                Modifier mod = (Modifier) modifier;
                // callback holds a String in this branch, not a function, so it must not be built
                // through a constructor that stores a function there.
                String costPreview = (String) callback;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                return EVChargingConfirmationHeaderKt.invokeEVChargingConfirmationHeader(headerTitle,
                        headerSubtitle, footerContent, mod, costPreview, flags, otherFlags, composer, changed);
            }
            case 11: {
                LatLng initialPosition = (LatLng) valueA;
                List markers = (List) valueB;
                Function1 onMarkerClick = (Function1) valueC;
                Function0 onCameraMoveStarted = (Function0) callback;
                Modifier mod = (Modifier) modifier;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // The marker list is typed only as List, so its element type is not checked here.
                return ParkingAreaSelectionUIKt.invokeMap(initialPosition, markers, onMarkerClick,
                        onCameraMoveStarted, mod, flags, otherFlags, composer, changed);
            }
            case 12: {
                SheetState sheetState = (SheetState) valueA;
                LatLng position = (LatLng) valueB;
                ParkingAreaProtocol parkingArea = (ParkingAreaProtocol) valueC;
                Function0 onDismiss = (Function0) callback;
                Modifier mod = (Modifier) modifier;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // valueC carries the parking area and callback the dismiss action; both ints and
                // the caller's changed value are forwarded.
                return ParkingLocationBottomSheetKt.parkingSheet(sheetState, position, parkingArea,
                        onDismiss, mod, flags, otherFlags, composer, changed);
            }
            case 13: {
                MicroOnboardingFlowType flowType = (MicroOnboardingFlowType) valueA;
                MicroOnboardingFlowViewModel viewModel = (MicroOnboardingFlowViewModel) valueB;
                Function0 onComplete = (Function0) callback;
                Function0 onCancel = (Function0) valueC;
                Modifier mod = (Modifier) modifier;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // callback is the completion action and valueC the cancel action; swapping them in
                // the constructor would swap what the sheet does.
                return MicroOnboardingFlowBottomSheetKt.restartViewModelContent(flowType, viewModel,
                        onComplete, onCancel, mod, flags, otherFlags, composer, changed);
            }
            case 14: {
                MicroOnboardingFlowType flowType = (MicroOnboardingFlowType) valueA;
                ContainerSize containerSize = (ContainerSize) valueB;
                // In this branch the modifier slot carries a Function1, and no Modifier is passed
                // to the target.
                Function1 onNotificationPermissionResult = (Function1) this.modifier;
                Function0 onRequestLocationPermission = (Function0) callback;
                MicroOnboardingWelcomeViewModel viewModel = (MicroOnboardingWelcomeViewModel) valueC;
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                return MicroOnboardingWelcomeScreenKt.showWelcomeContentWithModel(flowType, containerSize,
                        onNotificationPermissionResult, onRequestLocationPermission, viewModel, flags,
                        otherFlags, composer, changed);
            }
            default: {
                ViewState viewState = (ViewState) valueA;
                StateMarker stateMarker = (StateMarker) valueB;
                Modifier mod = (Modifier) modifier;
                Function0 onPaymentClick = (Function0) callback;
                Function0 onVehicleClick = (Function0) valueC;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Reached for kind 15 or any other unmatched value, including negatives. The
                // caller's changed value is dropped, flags | 1 is rebuilt through
                // updateChangedFlags, and otherFlags passes through unchanged.
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                PaymentAndVehicleSelectorsKt.PaymentAndVehicleSelectors(viewState, stateMarker, mod,
                        onPaymentClick, onVehicleClick, composer, newChanged, otherFlags);
                return Unit.INSTANCE;
            }
        }
    }

}
