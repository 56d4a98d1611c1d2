/*
 * Holds the arguments of one composable call and replays that call on demand, as a Function2 that
 * takes a Composer and a changed value. Each instance stores a case index, up to three arguments
 * in the generic slots first, second and third, and the changed bits. The invoke method switches
 * on the case index, casts each slot to the parameter type that target expects, and calls the
 * target with the supplied Composer. The constructors fill the slots in different orders, so the
 * slot each argument lands in must match what its case reads back. Cases 22 to 26 hand the raw
 * changed bits and the incoming changed value to a helper and return that helper's result. Every
 * other case returns Unit.
 */
package app.ui.compose2;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import app.compose.lambdas3.HomeAppSwitchComposables;
import app.compose.lambdas3.HomeAppSwitchViewModel;

import carddetails.CardDetailsKt;
import carddetails.CardDetailsState;

import caronboarding.CarOnboardingScreenKt;
import caronboarding.CarOnboardingViewModel;

import coroutines2.ConfirmationScreenKt;

import app.charging.ConnectorOverviewLayoutKt;

import connectorstate.ConnectorOverviewState;

import dk.brarono.evcharging.home.entities.RennoFenCharger;
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaSource;
import dk.brarono.okdevicekit.entities.OkCard;
import dk.brarono.okdevicekit.entities.User;
import dk.brarono.okdevicekit.entities.Vehicle;
import dk.brarono.profile.messages.MessagesBottomSheetMode;
import dk.brarono.sharedapplication.BuildFlavor;

import editname.EditNameDialogKt;

import app.compose.lambdas2.RennoFenMiniCardLayoutKt;

import giftcards.GiftCardsScreenKt;
import giftcards.GiftCardsViewModel;

import evcharging.lock.LockSettingsLayout;
import evcharging.lock.LockSettingsViewModel;

import lockstate.LockSettingsState;

import messages.MessagesConsentBottomSheetKt;

import minimap.MiniMapKt;

import app.compose.lambdas5.OkCardPromotion;

import onboardingactions.OnboardingFinishedActions;

import app.bindingadapters.EVOnboardingFinishedScreenKt;

import app.evcharging.onboarding.OnboardingProgressCardKt;

import onboardingstate.OnboardingFinishedState;

import outoforder.OutOfOrderActions;
import outoforder.OutOfOrderState;

import app.outoforder.WarnOutOfOrderLayouts;

import promotion.PromotionCardKt;

import app.settings.SettingsScreenKt;
import app.settings.SettingsViewModel;

import app.ui.components.SnackbarComponent;

import app.terms.TermsScreenKt;
import app.terms.TermsViewModel;

import app.compose.ui2.UserScreenKt;
import user.UserSession;
import app.compose.ui2.UserViewModel;

import app.composables2.VehicleDeleteScreen;
import app.composables2.VehicleDeleteViewModel;

import vehicle.info.CarInformation;

import vehicleinfoui.CarInformationCardKt;

import app.ui.compose4.WashProgramDetailsSheets;
import washprogram.WashProgramDetailsState;

import kotlinx.collections.immutable.ImmutableList;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import shape.dk.okbil.pages.find.parking.ParkingAreaSelectionUIKt;
import shape.dk.okbil.pages.find.parking.popover.pricing.CameraParkingPriceInfoState;
import shape.dk.okbil.pages.find.parking.popover.pricing.LPRParkingPriceInfoKt;
import shape.dk.okbil.pages.find.parking.popover.productselection.SelectEndDateBottomSheetKt;
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBottomSheetKt;
import shape.dk.okbil.pages.giftcard_campaign.screens.GiftCardActivationScreenKt;

import com.google.android.gms.maps.model.LatLng;

/**
 * Shared recompose callback: re-invokes one of several composables, selected by
 * {@code caseIndex}, with the captured arguments and the updated changed flags.
 */
public final class ComposableInvoker implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 28 each have their own case, and any other value,
     * negative ones included, falls through to the ConnectorOverviewScreen call in the default
     * branch.
     */
    public final int caseIndex;
    /**
     * The three slots are untyped because each case reads them as different types. For example,
     * first is a BrameZaSource in case 0, a String in case 11, and a BoxScope in case 26.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The changed flags captured from the original call. Most cases OR in 1 before passing them
     * through updateChangedFlags. Cases 22 to 26 pass them unchanged to their helper.
     */
    public final int changedBits;

    /**
     * Stores each argument in the slot of the same name with no reordering. The caller must
     * already have placed each argument in the slot its case index reads.
     */
    public ComposableInvoker(int changedBits, int caseIndex, Object first, Object second, Object third) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }

    // The boolean only distinguishes this overload, whose argument order differs.
    public ComposableInvoker(Object first, Object third, Object second, int changedBits, int caseIndex, boolean dummy) {
        this.caseIndex = caseIndex;
        this.first = first;
        // The second parameter goes into third and the third parameter into second. The fields
        // still end up read exactly as with the main constructor, and the boolean is never stored.
        this.third = third;
        this.second = second;
        this.changedBits = changedBits;
    }

    /**
     * Puts the view model in first, the callback in second and the modifier in third. This is the
     * layout cases 2 and 14 read, where first becomes SettingsViewModel or UserViewModel, second a
     * Function1 and third a Modifier. With a case index whose branch reads these slots
     * differently, the casts in invoke would fail.
     */
    public ComposableInvoker(Function1 onAction, Modifier modifier, ViewModel viewModel, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.second = onAction;
        this.third = modifier;
        this.first = viewModel;
        this.changedBits = changedBits;
    }

    /**
     * Fixes the case index at 6. The two modifiers are stored crossed: modifier goes into third
     * and contentModifier into first. Case 6 passes third before first, so OnboardingProgressCard
     * receives them in the constructor's parameter order.
     */
    public ComposableInvoker(Modifier modifier, Modifier contentModifier, Function0 onClick, int changedBits) {
        this.caseIndex = 6;
        this.third = modifier;
        this.first = contentModifier;
        this.second = onClick;
        this.changedBits = changedBits;
    }

    /**
     * Fixes the case index at 27. Case 27 reads second as the Function1 and first as the
     * Function0, so the callbacks reach ConfirmationScreen in the same order as this constructor's
     * parameters.
     */
    public ComposableInvoker(Function1 onProductSelected, Function0 onAction, Modifier modifier, int changedBits) {
        this.caseIndex = 27;
        this.second = onProductSelected;
        this.first = onAction;
        this.third = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.caseIndex) {
            case 0:
                // OR-ing 1 sets the lowest changed bit, which the Compose runtime treats as a
                // forced recomposition. For example, stored bits of 6 become 7 before
                // updateChangedFlags, and the composable receives whatever that call returns.
                ProviderFilterSectionKt.ProviderFilterSection((BrameZaSource) this.first, (Function1) this.second, (Modifier) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                SettingsScreenKt.UserSection((User) this.first, (Function0) this.second, (Modifier) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                // Passes second before third and first, matching the argument order SettingsScreen
                // declares and not the order of the slots.
                SettingsScreenKt.SettingsScreen((Function1) this.second, (Modifier) this.third, (SettingsViewModel) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                CardDetailsKt.CardDetails((CardDetailsState) this.first, (Modifier) this.third, (Function0) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                CarOnboardingScreenKt.CarOnboardingScreen((Function0) this.first, (Modifier) this.third, (CarOnboardingViewModel) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                RennoFenMiniCardLayoutKt.RennoFenMiniCard((RennoFenCharger) this.first, (Modifier) this.third, (Function0) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 6:
                // Both slots are cast to Modifier, so third and first can hold any Modifier
                // without a cast failure. Only their order decides which one acts as the outer
                // modifier.
                OnboardingProgressCardKt.OnboardingProgressCard((Modifier) this.third, (Modifier) this.first, (Function0) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 7:
                TermsScreenKt.TermsScreen((Function0) this.first, (Modifier) this.third, (TermsViewModel) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 8:
                // In this case third holds a Function0, not a Modifier. A case's slot types cannot
                // be assumed from other cases.
                EVOnboardingFinishedScreenKt.onboardingFinishedScreen((OnboardingFinishedState) this.first, (OnboardingFinishedActions) this.second, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 9:
                WashProgramDetailsSheets.WashProgramDetailsContent((WashProgramDetailsState) this.first, (Modifier) this.third, (Function0) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 10:
                // In this case second holds a String, not a callback.
                CarInformationCardKt.CarInformationCard((CarInformation) this.first, (String) this.second, (Modifier) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 11:
                // The Function0 comes from third and the Function1 from second, so this branch
                // reads the slots in reverse of the usual callback-in-second layout.
                EditNameDialogKt.editNameDialog((String) this.first, (Function0) this.third, (Function1) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 12:
                LockSettingsLayout.lockSettingsLayout((LockSettingsState) this.first, (LockSettingsViewModel) this.second, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 13:
                GiftCardsScreenKt.GiftCardsScreen((Function0) this.first, (Modifier) this.third, (GiftCardsViewModel) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 14:
                UserScreenKt.UserScreen((Function1) this.second, (Modifier) this.third, (UserViewModel) this.first, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 15:
                OkCardPromotion.GiftCardItemCard((OkCard) this.first, (Modifier) this.third, (Function0) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 16:
                // Here the view model sits in third rather than first, unlike cases 2, 4, 7, 13,
                // 14 and 18.
                VehicleDeleteScreen.deleteScreen((Vehicle) this.first, (Function1) this.second, (VehicleDeleteViewModel) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 17:
                // first and second are both cast to String, so swapping them would not fail a cast
                // but would pass the values to the wrong parameters.
                MiniMapKt.MiniMap((String) this.first, (String) this.second, (LatLng) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 18:
                HomeAppSwitchComposables.HomeAppSwitchScreen((Function0) this.first, (Modifier) this.third, (HomeAppSwitchViewModel) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 19:
                SnackbarComponent.composeSnackbar((SnackbarHostState) this.first, (Modifier) this.third, (Function0) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 20:
                WarnOutOfOrderLayouts.WarnOutOfOrderLayout((OutOfOrderState) this.first, (OutOfOrderActions) this.second, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 21:
                PromotionCardKt.showPromotionCard((Function0) this.first, (BuildFlavor) this.second, (Modifier) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 22:
                // This branch does not call updateChangedFlags. It forwards the raw stored bits
                // and the incoming changed Integer to the helper and returns the helper's result,
                // not Unit. The same holds for cases 23 to 26.
                return ParkingAreaSelectionUIKt.invokeMapLayout((LatLng) this.first, (List) this.third, (Function1) this.second, this.changedBits, (Composer) composer, (Integer) changed);
            case 23:
                return LPRParkingPriceInfoKt.recomposeParkingPriceInfo((SheetState) this.first, (CameraParkingPriceInfoState) this.second, (Function0) this.third, this.changedBits, (Composer) composer, (Integer) changed);
            case 24:
                return SelectEndDateBottomSheetKt.selectEndDateContent((Date) this.first, (Function3) this.second, (Function0) this.third, this.changedBits, (Composer) composer, (Integer) changed);
            case 25:
                return WhatsNewBottomSheetKt.whatsNewBottomSheetWithBanners((ImmutableList) this.first, (SheetState) this.second, (Function0) this.third, this.changedBits, (Composer) composer, (Integer) changed);
            case 26:
                // The BoxScope in first is the receiver scope from the original call. It is passed
                // back to the helper along with the two String slots.
                return GiftCardActivationScreenKt.recomposeGiftImageBox((BoxScope) this.first, (String) this.second, (String) this.third, this.changedBits, (Composer) composer, (Integer) changed);
            case 27:
                ConfirmationScreenKt.ConfirmationScreen((Function1) this.second, (Function0) this.first, (Modifier) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 28:
                // Two separate Function0 callbacks occupy second and third, and both are forwarded
                // in slot order.
                MessagesConsentBottomSheetKt.MessagesConsentBottomSheet((MessagesBottomSheetMode) this.first, (Function0) this.second, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                // Reached for any case index without a matching case, so an unexpected index still
                // runs this call and casts first, second and third as ConnectorOverviewScreen
                // expects.
                ConnectorOverviewLayoutKt.ConnectorOverviewScreen((Function0) this.first, (UserSession) this.second, (ConnectorOverviewState) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
