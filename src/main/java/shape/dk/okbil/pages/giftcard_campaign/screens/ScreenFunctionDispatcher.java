package shape.dk.okbil.pages.giftcard_campaign.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
    // Every target is an empty callback of a screen's preview or default, so each case returns
    // Unit.
    // ids 0 to 28 map to fixed targets. Every other id, including negatives and anything above 28,
    // falls through to previewNoOpThree. Adding a case for an id that now reaches the default
    // silently changes that caller's target. Renumbering a case likewise retargets every callback
    // created with the old number.
    switch (this.id) {
      case 0:
        return Unit.INSTANCE; // GiftCardActivationScreenKt: previewClickNoop
      case 1:
        return Unit.INSTANCE; // GiftCardActivationScreenKt: previewDismissNoop
      case 2:
        return Unit.INSTANCE; // MessagesPermissionViewKt: emptyAction
      case 3:
        return Unit.INSTANCE; // MicroOnboardingFlowBottomSheet: noOpFinish
      case 4:
        return Unit.INSTANCE; // MicroOnboardingFinishedScreenKt: noOpUnit
      case 5:
        return Unit.INSTANCE; // MicroOnboardingFinishedScreenKt: previewDismissUnit
      case 6:
        return Unit.INSTANCE; // MicroOnboardingFinishedScreenKt: previewFinishUnit
      case 7:
        return Unit.INSTANCE; // MicroOnboardingWelcomeScreenKt: noOpBusinessPreviewClick
      case 8:
        return Unit.INSTANCE; // MicroOnboardingWelcomeScreenKt: noOpPreviewClick
      case 9:
        return Unit.INSTANCE; // MultipleChargingStationSelectionScreenKt: onSinglePreviewItemClick
      case 10:
        return Unit.INSTANCE; // MultipleChargingStationSelectionScreenKt: onFirstPreviewCallback
      case 11:
        return Unit.INSTANCE; // MultipleChargingStationSelectionScreenKt: onFirstPreviewDismiss
      case 12:
        return Unit.INSTANCE; // MultipleChargingStationSelectionScreenKt: onSecondPreviewDismiss
      case 13:
        return Unit.INSTANCE; // MultipleChargingStationSelectionScreenKt: onSecondPreviewCallback
      case 14:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen1PreviewLambda0
      case 15:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen2PreviewLambda0
      case 16:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen2PreviewLambda1
      case 17:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen2PreviewLambda2
      case 18:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen2PreviewLambda3
      case 19:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen1PreviewLambda1
      case 20:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen1PreviewLambda2
      case 21:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen1PreviewLambda3
      case 22:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen3PreviewLambda0
      case 23:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen3PreviewLambda1
      case 24:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen3PreviewLambda2
      case 25:
        return Unit.INSTANCE; // OnboardingLocationScreenKt: screen3PreviewLambda3
      case 26:
        return Unit.INSTANCE; // OnboardMarketingScreenKt: previewNoOpZero
      case 27:
        return Unit.INSTANCE; // OnboardMarketingScreenKt: previewNoOpOne
      case 28:
        return Unit.INSTANCE; // OnboardMarketingScreenKt: previewNoOpTwo
      default:
        return Unit.INSTANCE; // OnboardMarketingScreenKt: previewNoOpThree
    }
  }
}
