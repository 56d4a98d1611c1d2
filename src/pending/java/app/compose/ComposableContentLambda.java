/*
 * Holds a modifier, a no-argument callback and a flags word. When invoked as a two-argument
 * function with a Composer, it redraws one of thirty branches chosen by caseIndex. Each branch
 * hands its target the same modifier, callback and Composer, along with the stored flags with bit
 * 0 set and passed through updateChangedFlags, and then returns Unit. Every field is fixed at
 * construction, so one instance repeats the same call each time the runtime invokes it. The two
 * constructors fill the same fields and differ only in argument order.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import androidauto.AndroidAutoSetupScreenKt;

import arrival.ArrivalSortingEvPopupKt;

import cardtype.CardTypePickerHeaderKt;
import cardtype.DankortKt;
import cardtype.VisaMasterCardKt;

import app.dranovan.frontpage.DranoVanHeaderFrontPageKt;
import app.dranovan.frontpage.DankortFrontPageKt;
import app.dranovan.frontpage.VisaMasterCardFrontPageKt;

import app.calsalio.CarOnboardingSuccessScreenKt;

import app.ui.compose3.ChargingGuideIntroPageKt;

import dk.brarono.evcharging.home.feature.charging_flow.receipt.RennoFenReceiptLayoutKt;

import dk.brarono.profile.user.homecharger.RennoFenChargerBuyMoreCardKt;
import dk.brarono.profile.user.homecharger.RennoFenChargerMarketingCardKt;

import app.guides.FaqCardKt;

import app.ui.lambdas.FaqScreenKt;

import veltetec.VelteTecCardsKt;

import app.compose.ui.AlternativeLoginScreenKt;
import app.compose.ui.ValidateSuggestionScreenKt;

import paymentmethods.PaymentMethodCardsKt;

import priceinfo.PriceErrorKt;

import app.compose.lambdas3.HomePromotionalAppLayoutKt;

import app.compose.screens.EditVelteTecBottomSheetKt;

import services.ServicesRowKt;

import app.dialogs.UpdateAppDialogKt;

import app.ui.warning.AddVehicleCellKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recompose lambda shared by composables taking a modifier and a callback; caseIndex selects the composable. */
public final class ComposableContentLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 through 28 each map to their own call, and any other value,
     * negative ones included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Passed unchanged as the first argument of every branch.
     */
    public final Modifier modifier;
    /**
     * Passed as the second argument of every branch; this class never calls it itself, so when it
     * runs depends entirely on the composable it reaches.
     */
    public final Function0 onClick;
    /**
     * Flags word stored at construction. invoke never passes it raw but always ORs in 1 first, so
     * 6 (binary 110) becomes 7 and 7 stays 7, before handing it to updateChangedFlags.
     */
    public final int changed;

    /**
     * Takes the modifier first, while the other constructor takes the callback first. Their
     * signatures differ, but a call with null in both leading places matches both and will not
     * compile without a cast on one argument.
     */
    public ComposableContentLambda(Modifier modifier, Function0 onClick, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Adding a composable needs a new case before default. Reassigning an existing index
        // changes what every instance built with that index draws.
        switch (i) {
            case 0:
                // With changed = 0, the flags argument is updateChangedFlags(1). The same
                // expression is repeated in every branch, so a change to how the flags are built
                // has to be made in all of them to keep the branches consistent.
                PricingViewsKt.PricingErrorView(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                PaymentMethodCardsKt.AddMorePaymentMethodsCard(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                FaqCardKt.FaqCard(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                FaqCardKt.FaqSearchField(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Indexes 4 and 5 draw RennoFenReceiptLayout with identical arguments, so both render
            // the same way. Changing one case without the other makes them diverge.
            case 4:
                RennoFenReceiptLayoutKt.RennoFenReceiptLayout(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                RennoFenReceiptLayoutKt.RennoFenReceiptLayout(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                PriceErrorKt.PriceError(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                RennoFenChargerBuyMoreCardKt.RennoFenChargerBuyMoreCard(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                RennoFenChargerMarketingCardKt.RennoFenChargerMarketingCard(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                // Indexes 9 and 10 pass the same modifier and callback to two different screen
                // contents, so the caller's index alone decides which screen appears.
                AlternativeLoginScreenKt.AlternativeLoginScreenContent(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                ValidateSuggestionScreenKt.ValidateSuggestionScreenContent(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                DranoVanHeaderFrontPageKt.dranoVanHeader(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                DankortFrontPageKt.dankortFrontPage(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                VisaMasterCardFrontPageKt.visaMasterCardFrontPage(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                CardTypePickerHeaderKt.DranoVanHeader(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                DankortKt.Dankort(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                VisaMasterCardKt.VisaMasterCard(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                ArrivalSortingEvPopupKt.arrivalButtonPopupContent(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                FaqScreenKt.Error(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                AndroidAutoSetupScreenKt.AndroidAutoSetupContent(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                AndroidAutoSetupScreenKt.SetUpAndroidAutoCard(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                ChargingGuideIntroPageKt.TopIntroImage(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                VelteTecCardsKt.errorButton(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                AddVehicleCellKt.addVehicleCell(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                UpdateAppDialogKt.UpdateAppContent(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                ServicesRowKt.SeeAllButton(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                CarOnboardingSuccessScreenKt.CarOnboardingSuccessScreen(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                HomePromotionalAppLayoutKt.HomePromotionalAppLayout(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                EditVelteTecBottomSheetKt.GoToAppButton(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for caseIndex 29 and for any value outside 0 through 28, so an out-of-range
            // index still draws CloseButton instead of throwing.
            default:
                EditVelteTecBottomSheetKt.CloseButton(this.modifier, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Assigns the same fields as the first constructor, with the callback and modifier swapped in
     * the parameter list. Which constructor a caller uses does not change what invoke draws.
     */
    public ComposableContentLambda(Function0 onClick, Modifier modifier, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }
}
