/*
 * Packs many Compose content functions behind one two-argument Kotlin function type. Each instance
 * captures a changed-flags value and an id, and invoke(composer, flags) dispatches on the id.
 * Helper targets receive the captured value, the composer and the flags unboxed from the second
 * argument, and their return value becomes invoke's result. Direct targets are composables called
 * with the composer and with updateChangedFlags applied to the captured value after its lowest bit
 * is set. They ignore the second argument, and invoke returns Unit for them.
 */
package shape.dk.okbil.pages.giftcard_campaign.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.config2.PaymentOverviewsSectionKt;
import app.tooltip2.TooltipNearbyServicesKt;
import app.vehicles.VehicleAccountingSection;
import app.widget3.FindParkingWidget;
import price.details.loading.PriceDetailsLoadingLayoutKt;
import ui.compose.resources.EVIconKt;

import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.parking.ActiveParkingCardKt;
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.wash.ActiveWashCardKt;
import shape.dk.okbil.pages.messages.ui.MessagesPermissionViewKt;
import shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedScreenKt;
import shape.dk.okbil.pages.microonboarding.welcome.MicroOnboardingWelcomeScreenKt;
import shape.dk.okbil.pages.multiplestations.evcharging.MultipleChargingStationSelectionScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.commonui.OnboardingButtonsKt;
import shape.dk.okbil.pages.onboarding.redesign.page1.OnboardingCarouselScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.page2.OnboardingLocationScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.page3.OnboardMarketingScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionScreenContentKt;
import shape.dk.okbil.pages.user_consent.UserConsentPopoverKt;

public final class ScreenContentDispatcher implements Function2 {
  // Selects which composable invoke() forwards to.
  public final int id;

  /**
   * Direct targets get these flags with bit 0 forced on, so 4 becomes 5 before updateChangedFlags.
   * Helper targets receive them untouched as their first argument.
   */
  public final int changed;

  /**
   * Takes changed first and id second, the reverse of the field order, so swapping the two
   * arguments silently picks a different target.
   */
  public ScreenContentDispatcher(int changed, int id) {
    this.id = id;
    this.changed = changed;
  }

  /**
   * Returns whatever a helper target returns, or Unit for direct targets and the default.
   */
  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerObject, Object flagsObject) {
    // A first argument that is not a Composer throws ClassCastException here, before any dispatch.
    Composer composer = (Composer) composerObject;
    // Ids 0 to 28 have their own cases. 29 and every other value, negatives included, reach the
    // default and draw EVIcon. Renumbering or inserting a case retargets every instance built with
    // the old number.
    switch (this.id) {
      case 0:
        // Helper form. The flags argument is unboxed only in cases like this one, so a null or
        // non-Integer second argument throws here, while the direct cases never read it.
        return GiftCardActivationScreenKt.recomposePreviewScreenContent(this.changed, composer, ((Integer) flagsObject).intValue());
      case 1:
        return MessagesPermissionViewKt.restartMessagesLottieAnimation(this.changed, composer, ((Integer) flagsObject).intValue());
      case 2:
        return MessagesPermissionViewKt.restartMessagesPermissionScreenPreview(this.changed, composer, ((Integer) flagsObject).intValue());
      case 3:
        return MicroOnboardingFinishedScreenKt.recomposePreview(this.changed, composer, ((Integer) flagsObject).intValue());
      case 4:
        return MicroOnboardingWelcomeScreenKt.showBusinessWelcomePreview(this.changed, composer, ((Integer) flagsObject).intValue());
      case 5:
        return MicroOnboardingWelcomeScreenKt.showWelcomeScreenPreview(this.changed, composer, ((Integer) flagsObject).intValue());
      case 6:
        return MultipleChargingStationSelectionScreenKt.multipleChargingStationSelectionWithScannerPreviewWrapper(this.changed, composer, ((Integer) flagsObject).intValue());
      case 7:
        return MultipleChargingStationSelectionScreenKt.showListPreview(this.changed, composer, ((Integer) flagsObject).intValue());
      case 8:
        return MultipleChargingStationSelectionScreenKt.chargingLocationItemPreviewWrapper(this.changed, composer, ((Integer) flagsObject).intValue());
      case 9:
        return OnboardingCarouselScreenKt.previewCarouselScreen(this.changed, composer, ((Integer) flagsObject).intValue());
      case 10:
        return OnboardingLocationScreenKt.screen2PreviewLambda4(this.changed, composer, ((Integer) flagsObject).intValue());
      case 11:
        return OnboardingLocationScreenKt.screen1PreviewLambda4(this.changed, composer, ((Integer) flagsObject).intValue());
      case 12:
        return OnboardingLocationScreenKt.screen3PreviewLambda4(this.changed, composer, ((Integer) flagsObject).intValue());
      case 13:
        return OnboardMarketingScreenKt.invokePreviewMarketingScreen(this.changed, composer, ((Integer) flagsObject).intValue());
      case 14:
        return OnboardingPushPermissionScreenContentKt.invokePreviewOnboardingPushPermissionScreen(this.changed, composer, ((Integer) flagsObject).intValue());
      case 15:
        return UserConsentPopoverKt.noticePreviewLambda(this.changed, composer, ((Integer) flagsObject).intValue());
      case 16:
        // Direct form. The second argument is ignored and the result is always Unit.
        TooltipNearbyServicesKt.TooltipNearbyServicesText(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 17:
        return ActiveParkingCardKt.previewProgressRecompose(this.changed, composer, ((Integer) flagsObject).intValue());
      case 18:
        return ActiveParkingCardKt.previewOngoingRecompose(this.changed, composer, ((Integer) flagsObject).intValue());
      case 19:
        // Same direct form as case 16. Like cases 21 to 26, it never reads the flags argument.
        FindParkingWidget.content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 20:
        return ActiveWashCardKt.previewActiveWashCardContent(this.changed, composer, ((Integer) flagsObject).intValue());
      case 21:
        PaymentOverviewsSectionKt.paymentOverviewEmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 22:
        PriceDetailsLoadingLayoutKt.PriceDetailsLoadingLayout(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 23:
        PriceDetailsLoadingLayoutKt.PriceDetailsPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 24:
        PriceDetailsLoadingLayoutKt.MoreButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 25:
        VehicleAccountingSection.VehicleAccountingErrorState(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 26:
        VehicleAccountingSection.VehicleAccountingEmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      case 27:
        return OnboardingButtonsKt.invokePreviewNextPermissionButtons(this.changed, composer, ((Integer) flagsObject).intValue());
      case 28:
        return OnboardingButtonsKt.invokePreviewAllowOrDenyPermissionButtons(this.changed, composer, ((Integer) flagsObject).intValue());
      default:
        // Fallback for every id outside 0 to 28, using the same direct form as case 16.
        EVIconKt.EVIcon(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
  }
}
