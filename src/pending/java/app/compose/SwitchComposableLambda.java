/*
 * Stores a modifier and a flags word, and when invoked with a Composer and an Integer it redraws
 * one of twenty branches chosen by caseIndex. Every branch except index 1 passes the modifier and
 * the Composer on, along with the stored flags ORed with 1 and run through updateChangedFlags, and
 * returns Unit. Index 1 instead forwards the fields, the Composer and the unboxed second argument
 * to BoxKt.a and returns whatever that call yields. The fields are final, so each invocation
 * repeats the same call.
 */
package app.compose;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import tallenor.ui.AndroidAutoSettingsScreenKt;

import cardtype.CardTypeHeaderTextKt;

import app.dranovan.frontpage.HeaderTextFrontPageKt;

import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressStopButtonKt;

import dk.brarono.feature.common.station.popover.wash.safetyinfo.ui.SecurityInfoTextContentKt;

import app.ui.lambdas.FaqScreenKt;

import veltetec.VelteTecCardsKt;

import app.ui.compose4.VelteTecSubscriptionsDetailsScreenKt;

import app.callbacks2.GiftCardEmptyScreenKt;

import app.ui.header.HeaderTextKt;

import loading.LoadingModuleLayoutKt;

import app.parking.guide.LprFinishedGuideCardKt;

import app.composables.PaymentMethodSelectionScreenKt;

import pricedetails.PriceDetailsScreensKt;

import screens.CardDetailCardKt;
import app.compose.screens.ServiceDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recompose lambda shared by several composables; caseIndex selects which one is invoked again. */
public final class SwitchComposableLambda implements Function2 {
    /**
     * Chooses the branch: 0 through 18 each have their own case, and any other value, negative
     * ones included, goes to the default.
     */
    public final int caseIndex;
    public final Modifier modifier;
    /**
     * Flags word fixed at construction. In every branch but index 1 it is ORed with 1, so 4
     * becomes 5 and 5 stays 5.
     */
    public final int changed;

    /**
     * Only constructor. There is no callback here, so every branch takes just the modifier, the
     * Composer and the flags.
     */
    public SwitchComposableLambda(Modifier modifier, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (i) {
            case 0:
                // Unboxing here affects nothing but the null check above; the flags passed on come
                // from the stored field.
                num.intValue();
                PricingViewsKt.PricingLoadingView(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                // Unlike the other branches, the stored changed value goes in as the second
                // argument without the OR or updateChangedFlags, and the caller's Integer is
                // passed through as the last argument; the result is returned as is rather than
                // Unit.
                return BoxKt.a(this.modifier, this.changed, composer, num.intValue());
            case 2:
                num.intValue();
                PaymentMethodSelectionScreenKt.LoadingPaymentMethodsContent(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                SecurityInfoTextContentKt.NormalWashTextContent(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                SecurityInfoTextContentKt.TaktWashTextContent(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                HeaderTextFrontPageKt.headerTextFrontPage(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                CardTypeHeaderTextKt.HeaderText(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                FaqScreenKt.Loading(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                AndroidAutoSettingsScreenKt.LoadingShimmer(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                LoadingModuleLayoutKt.LoadingModuleLayout(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                VelteTecSubscriptionsDetailsScreenKt.VelteTecImageHeader(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                VelteTecCardsKt.lineThrough(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                VelteTecCardsKt.loadingWashCard(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                GiftCardEmptyScreenKt.GiftCardEmptyScreen(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                CardDetailCardKt.editIconButton(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                ServiceDetailScreenKt.additionalProductTitle(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                LprFinishedGuideCardKt.LPRFinishedGuideCard(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                PriceDetailsScreensKt.FastTypeInfoBoxDisclaimer(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                HeaderTextKt.HeaderText(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Covers caseIndex 19 and every value outside 0 through 18, so an unknown index draws
            // StopButtonImage instead of throwing.
            default:
                num.intValue();
                RennoFenProgressStopButtonKt.StopButtonImage(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
