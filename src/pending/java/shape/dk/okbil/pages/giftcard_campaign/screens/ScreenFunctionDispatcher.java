package shape.dk.okbil.pages.giftcard_campaign.screens;

import kotlin.jvm.functions.Function0;

import shape.dk.okbil.pages.messages.ui.MessagesPermissionViewKt;
import shape.dk.okbil.pages.microonboarding.MicroOnboardingFlowBottomSheet;
import shape.dk.okbil.pages.microonboarding.finished.MicroOnboardingFinishedScreenKt;
import shape.dk.okbil.pages.microonboarding.welcome.MicroOnboardingWelcomeScreenKt;
import shape.dk.okbil.pages.multiplestations.evcharging.ComposableSingletons$MultipleChargingStationSelectionScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.page2.OnboardingLocationScreenKt;
import shape.dk.okbil.pages.onboarding.redesign.page3.OnboardMarketingScreenKt;

/**
 * One Function0 class shared by many no-argument callbacks across several screens. The target is
 * chosen only by id, and nothing else is captured.
 */
public final class ScreenFunctionDispatcher implements Function0 {
  // Selects which function invoke() forwards to.
  public final int id;

  public ScreenFunctionDispatcher(int id) {
    this.id = id;
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    // ids 0 to 28 map to fixed targets. Every other id, including negatives and anything above 28,
    // falls through to previewNoOpThree. Adding a case for an id that now reaches the default
    // silently changes that caller's target. Renumbering a case likewise retargets every callback
    // created with the old number.
    switch (this.id) {
      case 0:
        return GiftCardActivationScreenKt.previewClickNoop();
      case 1:
        return GiftCardActivationScreenKt.previewDismissNoop();
      case 2:
        return MessagesPermissionViewKt.emptyAction();
      case 3:
        return ((MicroOnboardingFlowBottomSheet.Companion) null).noOpFinish();
      case 4:
        return MicroOnboardingFinishedScreenKt.noOpUnit();
      case 5:
        return MicroOnboardingFinishedScreenKt.previewDismissUnit();
      case 6:
        return MicroOnboardingFinishedScreenKt.previewFinishUnit();
      case 7:
        return MicroOnboardingWelcomeScreenKt.noOpBusinessPreviewClick();
      case 8:
        return MicroOnboardingWelcomeScreenKt.noOpPreviewClick();
      case 9:
        return ComposableSingletons$MultipleChargingStationSelectionScreenKt.onSinglePreviewItemClick();
      case 10:
        return ComposableSingletons$MultipleChargingStationSelectionScreenKt.onFirstPreviewCallback();
      case 11:
        return ComposableSingletons$MultipleChargingStationSelectionScreenKt.onFirstPreviewDismiss();
      case 12:
        return ComposableSingletons$MultipleChargingStationSelectionScreenKt.onSecondPreviewDismiss();
      case 13:
        return ComposableSingletons$MultipleChargingStationSelectionScreenKt.onSecondPreviewCallback();
      case 14:
        return OnboardingLocationScreenKt.screen1PreviewLambda0();
      case 15:
        return OnboardingLocationScreenKt.screen2PreviewLambda0();
      case 16:
        return OnboardingLocationScreenKt.screen2PreviewLambda1();
      case 17:
        return OnboardingLocationScreenKt.screen2PreviewLambda2();
      case 18:
        return OnboardingLocationScreenKt.screen2PreviewLambda3();
      case 19:
        return OnboardingLocationScreenKt.screen1PreviewLambda1();
      case 20:
        return OnboardingLocationScreenKt.screen1PreviewLambda2();
      case 21:
        return OnboardingLocationScreenKt.screen1PreviewLambda3();
      case 22:
        return OnboardingLocationScreenKt.screen3PreviewLambda0();
      case 23:
        return OnboardingLocationScreenKt.screen3PreviewLambda1();
      case 24:
        return OnboardingLocationScreenKt.screen3PreviewLambda2();
      case 25:
        return OnboardingLocationScreenKt.screen3PreviewLambda3();
      case 26:
        return OnboardMarketingScreenKt.previewNoOpZero();
      case 27:
        return OnboardMarketingScreenKt.previewNoOpOne();
      case 28:
        return OnboardMarketingScreenKt.previewNoOpTwo();
      default:
        return OnboardMarketingScreenKt.previewNoOpThree();
    }
  }
}
