/*
 * Wraps one deferred composable call in a Function2 so a single class can serve 30 different
 * calls. The constructor stores a target object, the caller's changed flags and a kind number.
 * Later, invoke takes a composer plus one more argument, casts everything to the types the chosen
 * branch needs and makes the call. Kinds 5 to 27 build their flags with updateChangedFlags and
 * return Unit.INSTANCE, while kinds 0 to 4, 28 and the default forward the raw flags and return
 * whatever the helper returns. All three fields are final and set only in the constructor, so
 * invoke changes no state and may run any number of times.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;
import androidx.navigation3.runtime.NavEntry;

import app.widget.ev.EvChargingWidgets;

import app.ui.components.ComposeBottomSheetDialogFragment;
import app.ui.components.ComposeBottomSheetDialogFragment2;

import dk.brarono.evcharging.home.entities.RennoFenCharger;
import dk.brarono.evcharging.home.entities.RennoFenConnector;
import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails;
import dk.brarono.evcharging.remote.filter_button.FilterButtonView;
import dk.brarono.feature.common.station.popover.payment_method.add.card_type_picker.DranoVanView;
import dk.brarono.profile.payment.payment_card.add.web.visa_master_card.VisaMasterCardWebPageView;
import dk.brarono.profile.user.homecharger.RennoFenChargerCardKt;
import dk.brarono.profile.wash_preferences.WashPreferencesScreenKt;
import dk.brarono.profile.wash_preferences.WashPreferencesViewModel;
import dk.brarono.sharedapplication.pushNotification.snackbar.OkSnackbarLayout;

import evwidget.EvWidgetState;

import constraintlayout.HeaderComposeCompatibility;

import app.rennofen.help.RennoFenHelpLayout;

import app.ui.previews.EVOnboardingInvitationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import braletor.BraleTor;

import app.evcharging.navigation.NavigationViewModel;
import app.evcharging.navigation.ProfileNavigationKt;

import app.onboarding.addvehicle.MicroOnboardingAddVehicleScreenKt;

import app.widget.glance.SmallParkingWidget;

import app.payment2.SelectPaymentMethodBottomSheetKt;
import app.payment2.SelectPaymentMethodState;

import app.permission.PermissionBase;

import app.popover.DaldaTra;

import dialogs.DaldaTraViewModel;

import app.common.ValueProvider;

import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogView;
import shape.dk.okbil.pages.find.ev_charging.overlay.EVMapOverlayView;

import snackbar.AppSnackbarKt;

import app.station.StationDetailsViewModel;

import app.telderix.WashLayoutKt;

import app.channel.ChannelHolder;
import app.channel.VisaMasterCardWebPageKt;

import app.widgets.data.SmallEvWidgetData;

/**
 * Restart body for composables. The composer arrives as the first invoke argument, target is the
 * one captured parameter, and kind picks which call runs. Each kind needs target to be one
 * specific type, and a mismatch throws ClassCastException only when invoke runs, not at
 * construction.
 */
public final class d implements Function2 {
    // Selects which composable body invoke runs.
    public final int kind;

    /**
     * Typed Object so the one field can hold each kind's argument. It is passed either as the
     * receiver (kinds 5, 12, 14, 16, 17, 22 and 24 to 27) or as the first argument of a static
     * function (all other kinds).
     */
    public final Object target;

    /**
     * The caller's changed bitmask as captured at construction. It is passed on raw or with bit 0
     * set, depending on the kind.
     */
    public final int changedFlags;

    /**
     * Argument order is target, changedFlags, kind. Swapping the two ints still compiles but
     * selects the wrong branch.
     */
    public d(Object target, int changedFlags, int kind) {
        // No range check is done on kind here, so a value outside 0 to 28 is stored as is and only
        // resolved when invoke runs.
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    /**
     * Function2 is implemented raw, so both parameters arrive as Object. The composer is cast in
     * every branch, and a non-Composer first argument throws ClassCastException before the
     * branch's call is made.
     */
    @Override
    public final Object invoke(Object composer, Object unused) {
        // Bit 0 is always set before these flags go through updateChangedFlags, as Compose restart
        // calls do; for example, flags 6 become 7. Only the branches that call updateChangedFlags
        // read this value.
        int changeFlag = changedFlags | 1;
        // As a switch expression every path yields a value, so invoke never finishes without a
        // result. changeFlag is computed before the switch even for kinds that never read it,
        // which is harmless because it is a plain OR. Example: kind 7 with changedFlags 6 casts
        // target to RennoFenConnector, calls StatusHeaderSection with the composer and
        // updateChangedFlags(7), and returns Unit.INSTANCE.
        return switch (kind) {
            // Kinds 0 to 4, 28 and the default pass the raw changedFlags and the second invoke
            // argument cast to Integer, and return the helper's result unchanged. In those kinds
            // the second argument must be an Integer or null.
            case 0 -> InfiniteTransition.a(
                    (InfiniteTransition) target,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            // Kinds 1 to 4 keep the argument order of kind 0: target, raw flags, composer, then
            // the second invoke argument.
            case 1 -> CoreTextFieldKt.d(
                    (TextFieldSelectionManager) target,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            case 2 -> TextLinkScope.l(
                    (TextLinkScope) target, changedFlags, (Composer) composer, (Integer) unused);
            case 3 -> DialogHostKt.b(
                    (DialogNavigator) target, changedFlags, (Composer) composer, (Integer) unused);
            case 4 -> NavEntry.a((NavEntry) target, changedFlags, (Composer) composer, (Integer) unused);
            // From here through kind 27 the second invoke argument is ignored and Unit.INSTANCE is
            // returned.
            case 5 -> {
                ((DranoVanView) target).Content(
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                // Whatever Content returns, if anything, is not passed on; this branch's result is
                // always Unit.INSTANCE.
                yield Unit.INSTANCE;
            }
            case 6 -> {
                // Unlike kind 5, target here is the first argument of a static function rather
                // than the receiver, with composer and flags following it.
                ProfileNavigationKt.ProfileNavigation(
                        (NavigationViewModel) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 7 -> {
                // Kinds 7 and 8 call two functions from the same class with different target
                // types, so swapping their kind numbers still compiles but fails the cast at
                // invoke time.
                RennoFenChargerCardKt.StatusHeaderSection(
                        (RennoFenConnector) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 8 -> {
                RennoFenChargerCardKt.ChargerInfoSection(
                        (RennoFenCharger) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 9 -> {
                // Kind 9 passes the WashPreferencesViewModel itself, so the screen runs against
                // whatever instance was captured when this object was built.
                WashPreferencesScreenKt.WashPreferencesScreen(
                        (WashPreferencesViewModel) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 10 -> {
                MicroOnboardingAddVehicleScreenKt.VehicleSearchResultIcon(
                        (ValueProvider) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 11 -> {
                // Kind 11 passes a ChannelHolder to a static function, while kind 12 calls Content
                // on a VisaMasterCardWebPageView. The two are not interchangeable because each
                // cast expects its own type.
                VisaMasterCardWebPageKt.visaMasterCardWebPage(
                        (ChannelHolder) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 12 -> {
                ((VisaMasterCardWebPageView) target).Content(
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 13 -> {
                // Kind 13 takes Material 3 SnackbarData as target, while kind 14 needs an
                // OkSnackbarLayout as receiver.
                AppSnackbarKt.AppSnackbarUI(
                        (SnackbarData) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 14 -> {
                ((OkSnackbarLayout) target).Content(
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 15 -> {
                SelectPaymentMethodBottomSheetKt.SelectPaymentMethodBottomSheet(
                        (SelectPaymentMethodState) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 16 -> {
                ((FilterButtonView) target).Content(
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 17 -> {
                ((BraleTor) target).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 18 -> {
                EVOnboardingInvitationScreenKt.EVOnboardingOrganizationLogo(
                        (EVInvitationDetails) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 19 -> {
                DaldaTra.DaldaTraScreen(
                        (DaldaTraViewModel) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 20 -> {
                // Kind 20 pairs WashLabelHeader with a PermissionBase target. The cast checks only
                // that type, so an instance of any subclass is accepted too.
                WashLayoutKt.WashLabelHeader(
                        (PermissionBase) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 21 -> {
                // Kind 21 hands a StationDetailsViewModel to helpContactLayout. The view model is
                // the only value forwarded besides the composer and flags.
                RennoFenHelpLayout.helpContactLayout(
                        (StationDetailsViewModel) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 22 -> {
                ((EvWidgetState) target).Content((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 23 -> {
                // Kind 23 passes SmallEvWidgetData to a static function, whereas kind 22 calls
                // Content on the EvWidgetState target itself.
                EvChargingWidgets.ActiveChargingContent(
                        (SmallEvWidgetData) target,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            // Kinds 24 and 25 call differently named methods on two separate fragment classes, so
            // each kind must stay paired with its own class.
            case 24 -> {
                ((ComposeBottomSheetDialogFragment) target)
                        .ScrollableComposeContent((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 25 -> {
                ((ComposeBottomSheetDialogFragment2) target)
                        .composeScrollableContent((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            // Kinds 26 and 27 also call a method on the target itself, but through methods named
            // Compose and MyContent rather than Content.
            case 26 -> {
                ((HeaderComposeCompatibility) target).Compose((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            case 27 -> {
                ((SmallParkingWidget) target).MyContent((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changeFlag));
                yield Unit.INSTANCE;
            }
            // Because kind 28 skips updateChangedFlags, changedFlags 6 reaches recomposeContent as
            // 6, whereas kinds 5 to 27 would forward updateChangedFlags(7).
            case 28 -> EmptyMapDialogView.recomposeContent(
                    (EmptyMapDialogView) target,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
            // Any kind not listed, negative values included, lands here, so target must then be an
            // EVMapOverlayView.
            default -> EVMapOverlayView.ContentRecompose(
                    (EVMapOverlayView) target,
                    changedFlags,
                    (Composer) composer,
                    (Integer) unused);
        };
    }

}
