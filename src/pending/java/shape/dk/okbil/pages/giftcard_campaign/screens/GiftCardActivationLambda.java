package shape.dk.okbil.pages.giftcard_campaign.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Compose restart lambda for GiftCardActivationScreen. It captures the screen and its changed
 * flags so the call can be replayed.
 */
public final class GiftCardActivationLambda implements Function2 {
  // Selects which screen function invoke() forwards to.
  public final int id;

  public final GiftCardActivationScreen screen;

  public final int changed;

  public GiftCardActivationLambda(GiftCardActivationScreen giftCardActivationScreen, int changed, int id) {
    this.id = id;
    this.screen = giftCardActivationScreen;
    this.changed = changed;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerObject, Object flagsObject) {
    Composer composer = (Composer) composerObject;
    int intValue = ((Integer) flagsObject).intValue();
    // id 0 replays recomposeContent and any other id replays recomposeContentAfterUpdate. Both get
    // the captured changed value plus the new composer and flags.
    switch (this.id) {
      case 0:
        return GiftCardActivationScreen.recomposeContent(this.screen, this.changed, composer, intValue);
      default:
        return GiftCardActivationScreen.recomposeContentAfterUpdate(this.screen, this.changed, composer, intValue);
    }
  }
}
